package com.zenvitec.booster.internal.feature.component

/**
 * A one-line banner above or below the key visual, leading to a campaign, destination or deeplink.
 */
internal data class RibbonBannerComponent(
    val position: Position,
    val title: String,
    val buttonText: String,
    val campaignId: String?,
    val destination: String?,
    val deeplink: String?,
    val type: Type,
) {
    /**
     * location is the name a click is tracked with.
     */
    enum class Position(val location: String) {
        TOP("top"),
        BOTTOM_OF_KEY_VISUAL_IMAGE("bottom_of_key_visual_image"),
        UNKNOWN("unknown"),
    }

    enum class Type {
        BUTTON_EMPHASIS,
        BANNER_EMPHASIS,
        UNKNOWN,
    }
}
