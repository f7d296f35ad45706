package com.zenvitec.buzzbanner

import com.zenrovel.cashblock.unit.adcash.BannerAdSize

/**
 * The banner SDK's settings: the app key that its banners load with and the age check of the user.
 * Banners fail until init has given them.
 */
object BuzzBanner {
    @JvmStatic
    var appId: String? = null
        private set

    @JvmStatic
    var appSecret: String? = null
        private set

    @JvmStatic
    var ageVerifier: BuzzBannerAgeVerifier = BuzzBannerAgeVerifier { false }
        private set

    @JvmStatic
    var initialized: Boolean = false
        private set

    @JvmStatic
    fun init(appId: String, appSecret: String, ageVerifier: BuzzBannerAgeVerifier) {
        this.appId = appId
        this.appSecret = appSecret
        this.ageVerifier = ageVerifier
        initialized = true
    }

    /**
     * The sizes a banner comes in; the order is that of the bz_banner_size attribute.
     */
    enum class BannerSize {
        W320XH50,
        W320XH100,
        DYNAMIC;

        companion object {
            @JvmStatic
            fun convertToZenrovelSize(size: BannerSize): BannerAdSize = when (size) {
                W320XH50 -> BannerAdSize.W320XH50
                W320XH100 -> BannerAdSize.W320XH100
                DYNAMIC -> BannerAdSize.DYNAMIC
            }
        }
    }
}
