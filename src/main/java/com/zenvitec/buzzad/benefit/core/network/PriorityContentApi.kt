package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ad server's priority content: the content that an overlay shows first.
 */
interface PriorityContentApi {
    @POST("v1/priority_contents")
    fun requestPriorityContent(@Body params: Map<String, @JvmSuppressWildcards Any?>): Single<PriorityContentResponse>
}
