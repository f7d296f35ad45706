/*
 * Wraps the core ArticlesLoader for one unit and injects it from the SDK's base component at
 * construction. Each loaded Article is mapped to a NativeArticle tagged with this loader's unit
 * id, and the collection is then passed to the caller's listener; errors pass through unchanged.
 */
package com.zenvitec.buzzad.benefit.presentation.article

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.article.ArticleCategory
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader
import com.zenvitec.buzzad.benefit.core.models.Article

/**
 * Loads a unit's articles as [NativeArticle]s; listeners hear on the main thread.
 */
class NativeArticleLoader(private val unitId: String) {
    interface OnArticlesLoadedListener {
        fun onArticlesLoaded(nativeArticles: Collection<NativeArticle>)

        fun onLoadError(error: AdError)
    }

    /**
     * Injected when the loader is built, so the base component must already exist by then.
     */
    private val articlesLoader = ArticlesLoader(unitId).also { BuzzAdBenefitBase.getInstance().benefitBaseComponent.inject(it) }

    fun loadArticles(listener: OnArticlesLoadedListener, count: Int, categories: List<ArticleCategory>?, refresh: Boolean) {
        articlesLoader.load(object : ArticlesLoader.OnArticlesLoadedListener {
            override fun onArticlesLoaded(articles: Collection<Article>) {
                listener.onArticlesLoaded(articles.map { NativeArticle(unitId, it) })
            }

            override fun onError(error: AdError) = listener.onLoadError(error)
        }, count, categories, refresh)
    }
}
