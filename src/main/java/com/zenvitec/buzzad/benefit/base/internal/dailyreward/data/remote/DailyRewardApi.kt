package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The daily-reward page of the booster server (base: ServerDomain.BOOSTER_API). The check-in posts
 * to the page's reward callback, a path relative to the base.
 */
interface DailyRewardApi {
    @GET("daily-reward")
    fun fetchDailyReward(
        @Header("Authorization") authToken: String,
        @Query("unit_id") unitId: String,
        @Query("user_id") userId: String,
        @Query("app_id") appId: String,
    ): Single<DailyRewardResponseDto>

    @FormUrlEncoded
    @POST
    fun requestRewardAttendance(
        @Header("Authorization") authToken: String,
        @Field("unit_id") unitId: String,
        @Url rewardPath: String,
    ): Single<DailyRewardResponseDto>
}
