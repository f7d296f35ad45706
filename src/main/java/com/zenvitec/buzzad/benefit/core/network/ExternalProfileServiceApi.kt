package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The user's profile with the app's partner services, as the ad server keeps it.
 */
interface ExternalProfileServiceApi {
    @GET("v1/external-profile")
    fun fetchExternalProfile(@QueryMap params: Map<String, String>): Single<ExternalProfile>
}
