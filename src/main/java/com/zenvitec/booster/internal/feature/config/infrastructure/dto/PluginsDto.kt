/*
 * Gson fills these classes from the plugins object of the config JSON. Several Kotlin names differ
 * from their keys: for example, gifticon is read into isGifticonEnabled.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.google.gson.annotations.SerializedName

internal data class PluginsDto(
    @SerializedName("point")
    val point: Boolean,
    @SerializedName("external_point")
    val externalPoint: ExternalPointDto,
    @SerializedName("gifticon")
    val isGifticonEnabled: Boolean,
    @SerializedName("coupon")
    val isCouponEnabled: Boolean,
    @SerializedName("ticket")
    val isTicketEnabled: Boolean,
) {
    /**
     * Besides its enabled flag, the external point plugin carries two texts and a landing URL.
     */
    data class ExternalPointDto(
        @SerializedName("enabled")
        val isEnabled: Boolean,
        @SerializedName("entry_view_message")
        val entryViewMessage: String,
        @SerializedName("exchange_button_text")
        val exchangeButtonText: String,
        @SerializedName("landing_url")
        val landingUrl: String,
    )
}
