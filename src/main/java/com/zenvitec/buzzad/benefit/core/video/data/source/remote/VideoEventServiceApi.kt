package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.zenvitec.buzzad.benefit.core.video.data.dto.VideoClickResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * A video's click and reward postback; both URLs come with the ad.
 */
interface VideoEventServiceApi {
    @GET
    fun click(@Url clickUrl: String): Single<VideoClickResponse>

    @FormUrlEncoded
    @POST
    fun postback(@Url postbackUrl: String, @FieldMap params: Map<String, String>): Single<Response<Void>>
}
