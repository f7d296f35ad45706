/*
 * Builds an ArticleRequest from the unit, the session repository's user and the kept query key,
 * runs it through the injected fetch use case and reports to the listener. The three injected
 * fields must be set before load, or it throws. Since the key lives in the loader, one instance
 * serves one list.
 */
package com.zenvitec.buzzad.benefit.core.article

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleRequest
import com.zenvitec.buzzad.benefit.core.article.domain.usecase.FetchArticleUseCase
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.Article
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject

/**
 * Loads a unit's articles page by page: each answer's query key asks for the next page, and a
 * refresh starts from the first. A user the families policy restricts gets none.
 */
class ArticlesLoader(private val unitId: String) {
    interface OnArticlesLoadedListener {
        fun onArticlesLoaded(articles: Collection<Article>)

        fun onError(error: AdError)
    }

    @Inject
    lateinit var buzzAdSessionRepository: BuzzAdSessionRepository

    @Inject
    lateinit var fetchArticleUseCase: FetchArticleUseCase

    @Inject
    lateinit var isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase

    private var queryKey: String? = null

    fun load(listener: OnArticlesLoadedListener, size: Int, categories: List<ArticleCategory>?, refresh: Boolean): Disposable {
        // A restricted user hears at once, on the calling thread, and gets an already disposed
        // Disposable; the query key stays as it was.
        if (isRestrictedByFamiliesPolicyUseCase()) {
            listener.onError(AdError(AdError.AdErrorType.GOOGLE_AGE_POLICY))
            return Disposables.disposed()
        }
        if (refresh) {
            queryKey = null
        }
        val request = ArticleRequest(
            unitId = unitId,
            size = size,
            anonymous = !buzzAdSessionRepository.hasSession(),
            userProfile = buzzAdSessionRepository.userProfile,
            queryKey = queryKey,
            articleCategories = categories,
        )
        // The key is stored before the listener runs, so a load from within onArticlesLoaded asks
        // for the following page; errors reach onError as an AdError typed by their class.
        return fetchArticleUseCase.fetch(request).subscribe(
            { result ->
                queryKey = result.queryKey
                listener.onArticlesLoaded(result.articles.orEmpty())
            },
            { listener.onError(AdError(it)) },
        )
    }
}
