package com.zenvitec.buzzad.benefit.presentation.notification.data.source.remote

import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfig
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The push schedule on the ad server (base: ServerDomain.BASE).
 */
interface PushHttpClient {
    @GET("v1/push/configs")
    fun fetchConfig(@QueryMap params: Map<String, String>): Call<PushRemoteConfig>
}
