package com.zenvitec.buzzad.benefit.presentation.article

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.article.ArticleCategory
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader_MembersInjector
import com.zenvitec.buzzad.benefit.core.article.data.repository.ArticleRepositoryImpl
import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleRemoteDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.article.domain.usecase.FetchArticleUseCase
import com.zenvitec.buzzad.benefit.core.models.Article
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase

/**
 * Loads a unit's articles as [NativeArticle]s; listeners hear on the main thread.
 */
class NativeArticleLoader(private val unitId: String) {
    interface OnArticlesLoadedListener {
        fun onArticlesLoaded(nativeArticles: Collection<NativeArticle>)

        fun onLoadError(error: AdError)
    }

    private val articlesLoader = ArticlesLoader(unitId).also { injectArticlesLoader(it) }

    fun loadArticles(listener: OnArticlesLoadedListener, count: Int, categories: List<ArticleCategory>?, refresh: Boolean) {
        articlesLoader.load(object : ArticlesLoader.OnArticlesLoadedListener {
            override fun onArticlesLoaded(articles: Collection<Article>) {
                listener.onArticlesLoaded(articles.map { NativeArticle(unitId, it) })
            }

            override fun onError(error: AdError) = listener.onLoadError(error)
        }, count, categories, refresh)
    }

    /**
     * Fills the loader through its injector with the SDK's session, its article source on the ad
     * server and the families policy; the SDK's base component offers no injection of it.
     */
    private fun injectArticlesLoader(articlesLoader: ArticlesLoader) {
        val base = BuzzAdBenefitBase.getInstance()
        val core = base.core
        ArticlesLoader_MembersInjector.create(
            { core.authManager },
            { FetchArticleUseCase(ArticleRepositoryImpl(ArticleRemoteDataSourceRetrofit(core.applicationContext, core.appId, core.retrofit))) },
            { IsRestrictedByFamiliesPolicyUseCase(base.config, core.authManager) },
        ).injectMembers(articlesLoader)
    }
}
