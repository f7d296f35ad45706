package com.zenvitec.buzzad.benefit.core.unit.model

import com.google.gson.annotations.SerializedName

/**
 * A unit's settings on the ad server: whether banners go into its feed, and where.
 */
data class BenefitSettings(
    @SerializedName("is_banner_active") val isBannerActive: Boolean = false,
    @SerializedName("banner_first_position") val bannerFirstPosition: Int = 0,
    @SerializedName("banner_ratio") val bannerRatio: Int = 0,
)
