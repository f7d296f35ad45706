package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.component.ImageBannerComponent
import com.zenvitec.booster.internal.feature.component.RibbonBannerComponent
import com.goggles.Native
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor. Gson can then build the
 * object and leave absent keys null. The page detail objects stay raw JsonObject, so their shape
 * is not fixed here.
 */
data class CampaignPageResponseDto(
    @SerializedName("page_type")
    val pageType: String? = null,
    @SerializedName("page_id")
    val pageId: String? = null,
    @SerializedName("page_detail")
    val pageDetail: JsonObject? = null,
    @SerializedName("page_details_v2")
    val pageDetailsV2: JsonObject? = null,
) {
    /**
     * toModel turns the wire strings for location and type into enums. The nullable campaign,
     * destination and deeplink values pass through unchanged.
     */
    data class RibbonBannerResponseDto(
        @SerializedName("type")
        val type: String,
        @SerializedName("location")
        val location: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("campaign_id")
        val campaignId: String?,
        @SerializedName("destination")
        val destination: String?,
        @SerializedName("deeplink")
        val deeplink: String?,
    ) {
        // Unrecognised location or type values map to UNKNOWN.
        fun toModel() = RibbonBannerComponent(
            position = when (location) {
                Native.a("0000258d652d6b0afad7f8728590257ff939aba9") -> RibbonBannerComponent.Position.TOP
                Native.a("0000258e8e8a8eea8869d8223df1f780cf66f175") -> RibbonBannerComponent.Position.BOTTOM_OF_KEY_VISUAL_IMAGE
                else -> RibbonBannerComponent.Position.UNKNOWN
            },
            title = title,
            buttonText = buttonText,
            campaignId = campaignId,
            destination = destination,
            deeplink = deeplink,
            type = when (type) {
                // The match is by exact string equality, so a value that differs only in case
                // falls to UNKNOWN.
                Native.a("0000258fcb85158198e4ae3a608dae3660595ae454907237c984d1525e67551ae92dbc47") -> RibbonBannerComponent.Type.BUTTON_EMPHASIS
                Native.a("0000259059139cca747a728eea81e7c4892a7a3c9b2575e31a51c14aa28b7bf2863e8fe1") -> RibbonBannerComponent.Type.BANNER_EMPHASIS
                else -> RibbonBannerComponent.Type.UNKNOWN
            },
        )
    }

    data class SharingButtonResponseDto(
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("share_message")
        val shareMessage: String,
    )

    data class SecretRewardResponseDto(
        @SerializedName("background_color")
        val backgroundColor: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("button_url")
        val actionUrl: String,
        @SerializedName("image_url")
        val imageUrl: String?,
    )

    data class ImageBannerItemResponseDto(
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("deeplink")
        val deeplink: String,
        @SerializedName("campaign_id")
        val campaignId: String,
        @SerializedName("destination")
        val destination: String,
    ) {
        /**
         * The three fields go into the map under fixed keys. Because the fields are non-null, the
         * map always has all three entries.
         */
        fun toModel(): ImageBannerComponent.ImageBanner {
            return ImageBannerComponent.ImageBanner(
                imageUrl,
                mapOf(
                    Native.a("0000239eefd6ed91797758e1339b92bdbe396056") to deeplink,
                    Native.a("0000239fc94a3ed388de44b96166ed71481a75f4") to campaignId,
                    Native.a("000023a0085c22b8acf45368f3e62ce7b50ec719") to destination,
                ),
            )
        }
    }
}
