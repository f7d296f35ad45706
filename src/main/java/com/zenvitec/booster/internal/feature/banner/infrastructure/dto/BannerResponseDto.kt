/*
 * Holds a banner as Gson reads it from snake_case JSON keys and converts it into the domain
 * Banner. Only campaign id, deeplink and destination are nullable here, while the domain model
 * needs non-null strings, so toModel closes that gap and copies the other five fields unchanged.
 */
package com.zenvitec.booster.internal.feature.banner.infrastructure.dto

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.goggles.Native
import com.google.gson.annotations.SerializedName

internal data class BannerResponseDto(
    @SerializedName("campaign_id")
    val campaignId: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("destination")
    val destination: String?,
    @SerializedName("sub_title")
    val subText: String,
    @SerializedName("first_title")
    val titleFirstText: String,
    @SerializedName("second_title")
    val titleSecondText: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("background_color")
    val backgroundColor: String,
) {
    /**
     * The fallback comes from Native.a, called once on every invocation whether or not a field is
     * null. For example, a response with a null campaign_id but a present deeplink keeps its
     * deeplink and takes the fallback as campaignId.
     */
    fun toModel(): Banner {
        // Fallback used for missing campaign id, deeplink and destination
        val fallback = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
        return Banner(
            campaignId = campaignId ?: fallback,
            deeplink = deeplink ?: fallback,
            destination = destination ?: fallback,
            subText = subText,
            titleFirstText = titleFirstText,
            titleSecondText = titleSecondText,
            imageUrl = imageUrl,
            backgroundColor = backgroundColor,
        )
    }
}
