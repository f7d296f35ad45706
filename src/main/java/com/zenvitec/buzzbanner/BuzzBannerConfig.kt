/*
 * Built only through Builder. The size defaults to W320XH50, and the placement stays null unless
 * it is set.
 */
package com.zenvitec.buzzbanner

/**
 * Where a banner shows ads (its placement) and at which size.
 */
class BuzzBannerConfig private constructor(
    val placementId: String?,
    val bannerSize: BuzzBanner.BannerSize,
) {
    class Builder {
        private var placementId: String? = null
        private var bannerSize: BuzzBanner.BannerSize = BuzzBanner.BannerSize.W320XH50

        fun placementId(placementId: String) = apply { this.placementId = placementId }

        fun bannerSize(bannerSize: BuzzBanner.BannerSize) = apply { this.bannerSize = bannerSize }

        /**
         * A null placementId passes through as it is; nothing here checks it.
         */
        fun build(): BuzzBannerConfig = BuzzBannerConfig(placementId, bannerSize)
    }
}
