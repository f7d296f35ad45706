/*
 * Retrofit call for fetching ads, together with the Gson shapes of its response. The caller
 * supplies the whole path and query, and each ad's creative is kept as a raw JsonObject.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.zenvitec.buzzad.benefit.core.models.Product
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The ad server's ads endpoint; the path is the request target's.
 */
interface AdServiceApi {
    @GET
    fun requestAds(@Url path: String, @QueryMap params: Map<String, String>): Single<AdsResponse>
}

/**
 * Every field is nullable, so a response that lacks any of them still parses.
 */
class AdsResponse(
    @SerializedName("ads") val ads: List<AdResponse>?,
    @SerializedName("total_reward") val totalReward: Int?,
    @SerializedName("is_ifa_modified") val isIfaModified: Boolean?,
)

/**
 * Mirrors Ad, but reward and both URL lists may be absent here, while Ad requires them.
 */
class AdResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("click_url") val clickUrl: String?,
    @SerializedName("reward") val reward: Int?,
    @SerializedName("revenue_type") val revenueType: String?,
    @SerializedName("impression_urls") val impressionUrls: List<String>?,
    @SerializedName("click_beacons") val clickBeacons: List<String>?,
    @SerializedName("payload") val payload: String?,
    @SerializedName("creative") val creative: JsonObject? = null,
    @SerializedName("product") val product: Product? = null,
)
