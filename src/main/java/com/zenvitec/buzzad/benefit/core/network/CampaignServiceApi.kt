package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The campaign server's content; each caller gives the path it asks.
 */
interface CampaignServiceApi {
    @GET
    fun requestArticles(@Url path: String, @QueryMap params: Map<String, String>): Single<ArticleResponse>
}
