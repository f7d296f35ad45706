/*
 * Exposes article fetching by handing the request straight to the injected repository and
 * returning its Single unchanged, with no caching, mapping or scheduling added here.
 */
package com.zenvitec.buzzad.benefit.core.article.domain.usecase

import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleRequest
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResult
import com.zenvitec.buzzad.benefit.core.article.domain.repository.ArticleRepository
import io.reactivex.Single
import javax.inject.Inject

class FetchArticleUseCase @Inject constructor(private val repository: ArticleRepository) {
    fun fetch(articleRequest: ArticleRequest): Single<ArticleResult> {
        return repository.fetchArticles(articleRequest)
    }
}
