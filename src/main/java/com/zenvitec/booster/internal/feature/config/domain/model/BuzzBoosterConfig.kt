package com.zenvitec.booster.internal.feature.config.domain.model

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.page.domain.Page

/**
 * The app's booster settings from the server. sdkEnable off drops custom events; the plugins show
 * or hide the reward features.
 */
internal data class BuzzBoosterConfig(
    val sdkEnable: Boolean,
    val autoSwipeIntervalMillis: Long,
    val plugins: Plugins,
    val pages: List<Page>,
    val brandColorTheme: BrandColorTheme,
) {
    companion object {
        /**
         * Used until the server's config has been read: enabled, no rewards, the booster's own
         * brand colours.
         */
        val default = BuzzBoosterConfig(
            sdkEnable = true,
            autoSwipeIntervalMillis = 3000L,
            plugins = Plugins(
                point = false,
                externalPoint = ExternalPointPlugin.Disabled,
                isGifticonEnabled = false,
                isCouponEnabled = false,
                isTicketEnabled = false,
            ),
            pages = emptyList(),
            brandColorTheme = BrandColorTheme("#3D5AFE", "#00B8D4", "#E8EAF6", "#8C9EFF", "#18FFFF", "#303F9F"),
        )
    }
}
