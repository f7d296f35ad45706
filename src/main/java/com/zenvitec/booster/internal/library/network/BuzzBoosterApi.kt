/*
 * Retrofit turns each method into an HTTP call, and the RxJava 2 adapter returns it as a Single of
 * the parsed body or as a Completable. Nothing is sent until the result is subscribed, and a
 * non-2xx response reaches the subscriber as an error. Most calls identify the host app with
 * app_key and the user with user_id as query parameters. The header interceptor adds the shared
 * headers.
 */
package com.zenvitec.booster.internal.library.network

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvitec.booster.internal.feature.banner.infrastructure.dto.BannerResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationResultDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationResultDto
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigResponseDto
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.GifticonRemoteDto
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.PublishGifticonRequestDto
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.InAppMessageItemResponseDto
import com.zenvitec.booster.internal.feature.list.infrastructure.ListEntryPointResponseDto
import com.zenvitec.booster.internal.feature.notification.infrastructure.FCMTokenRequestDto
import com.zenvitec.booster.internal.feature.point.infrastructure.PointRedemptionHistoryResponseDto
import com.zenvitec.booster.internal.feature.point.infrastructure.PointResponseDto
import com.zenvitec.booster.internal.feature.reward.infrastructure.dto.MyRewardsRemoteDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The booster server's endpoints, relative to the BOOSTER_API base URL. Campaign actions and
 * referral calls go to the relative URLs that campaign pages carry.
 */
internal interface BuzzBoosterApi {
    /**
     * The config needs only the app key, not a user.
     */
    @GET("config")
    fun fetchConfig(@Query("app_key") appKey: String): Single<BuzzBoosterConfigResponseDto>

    /**
     * Uses the same path as fetchCampaignWithType; this one selects the campaign by campaign_id.
     */
    @GET("campaign")
    fun fetchCampaign(
        @Query("app_key") appKey: String,
        @Query("campaign_id") campaignId: String,
        @Query("user_id") userId: String,
    ): Single<CampaignResponseDto>

    /**
     * Selects the campaign by type instead of id, on the same path.
     */
    @GET("campaign")
    fun fetchCampaignWithType(
        @Query("app_key") appKey: String,
        @Query("type") campaignType: String,
        @Query("user_id") userId: String,
    ): Single<CampaignResponseDto>

    @POST
    fun sendCampaignAction(@Url url: String, @Query("user_id") userId: String): Single<CampaignPageResponseDto>

    /**
     * Here the body comes first and the URL second. Parameter order does not change the request,
     * since each annotation ties its parameter to its role.
     */
    @POST
    fun authorizeReferral(@Body body: ReferralAuthorizationRequestDto, @Url url: String): Single<ReferralAuthorizationResultDto>

    @POST
    fun verifyReferral(@Body body: ReferralVerificationRequestDto, @Url url: String): Single<ReferralVerificationResultDto>

    /**
     * Query parameters are written in parameter order, here user_id before app_key.
     */
    @GET("gifticons")
    fun fetchGifticons(@Query("user_id") userId: String, @Query("app_key") appKey: String): Single<List<GifticonRemoteDto>>

    /**
     * Returns the gifticon list as a Single, the same type fetchGifticons gives.
     */
    @POST("gifticons/publish")
    fun publishGifticon(
        @Query("user_id") userId: String,
        @Query("app_key") appKey: String,
        @Body body: PublishGifticonRequestDto,
    ): Single<List<GifticonRemoteDto>>

    /**
     * The Buzz-Uuid header is set per call, beside the headers the interceptor adds to every
     * request. The Gson converter writes the JsonObject as it is.
     */
    @POST("events")
    fun sendEvent(
        @Header("Buzz-Uuid") buzzUuid: String,
        @Body event: JsonObject,
        @Query("app_key") appKey: String,
    ): Completable

    /**
     * Batch form of sendEvent: the same header and app key, with a JsonArray body on its own path.
     */
    @POST("events/batch")
    fun sendEvents(
        @Header("Buzz-Uuid") buzzUuid: String,
        @Body events: JsonArray,
        @Query("app_key") appKey: String,
    ): Completable

    @GET("in-app-messages")
    fun fetchInAppMessages(@Query("app_key") appKey: String, @Query("user_id") userId: String): Single<List<InAppMessageItemResponseDto>>

    @GET("point")
    fun fetchPoint(@Query("app_key") appKey: String, @Query("user_id") userId: String): Single<PointResponseDto>

    /**
     * Among these calls, only this one is paged, through an Int page query value.
     */
    @GET("point/histories")
    fun fetchPointRedemptionHistories(
        @Query("app_key") appKey: String,
        @Query("user_id") userId: String,
        @Query("page") page: Int,
    ): Single<List<PointRedemptionHistoryResponseDto>>

    /**
     * Returns MyRewardsRemoteDto, which callers turn into MyRewards with toModel.
     */
    @GET("my-rewards")
    fun fetchMyRewards(@Query("user_id") userId: String, @Query("app_key") appKey: String): Single<MyRewardsRemoteDto>

    @GET("banners")
    fun fetchBanners(@Query("app_key") appKey: String, @Query("user_id") userId: String): Single<List<BannerResponseDto>>

    @GET("list-entry-points")
    fun fetchListEntryPoints(@Query("app_key") appKey: String, @Query("user_id") userId: String): Single<List<ListEntryPointResponseDto>>

    /**
     * Sends the token in a JSON body and expects no response body.
     */
    @POST("fcm-token")
    fun sendFCMToken(@Query("app_key") appKey: String, @Body body: FCMTokenRequestDto): Completable
}
