package com.zenvitec.buzzad.benefit.core.network

import io.reactivex.Completable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * What the ad server hears of its campaigns: impression URLs and click beacons that come with the
 * ads, and the reward a click earns.
 */
interface CampaignEventServiceApi {
    @GET
    fun call(@Url url: String): Completable

    @FormUrlEncoded
    @POST
    fun requestReward(@Url path: String, @FieldMap params: Map<String, String>): Completable
}
