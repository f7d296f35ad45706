package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.models.BaseReward
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * A unit's base reward on the ad server: what is left to claim, and the claim.
 */
interface BaseRewardServiceApi {
    @GET("v1/base-rewards")
    fun fetchBaseReward(@QueryMap params: Map<String, String>): Single<BaseReward>

    @FormUrlEncoded
    @POST("v1/base-rewards")
    fun requestBaseReward(@FieldMap params: Map<String, String>): Completable
}
