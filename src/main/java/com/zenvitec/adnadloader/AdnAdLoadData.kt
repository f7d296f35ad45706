/*
 * Built only through Builder: network and placementId are required, the other four fields stay
 * null unless set, and the built object keeps the values the builder held at build time.
 */
package com.zenvitec.adnadloader

/**
 * What an ad network is asked for: the network, its placement and publisher ids, and how a native
 * ad shows its info icon and plays video.
 */
class AdnAdLoadData private constructor(builder: Builder) {
    val network: AdnNetwork = builder.network
    val placementId: String = builder.placementId
    val publisherId: String? = builder.publisherId
    val referralUrl: String? = builder.referralUrl
    val adInfoIconPosition: AdInfoIconPosition? = builder.adInfoIconPosition
    val autoPlayPolicy: AutoPlayPolicy? = builder.autoPlayPolicy

    /**
     * SdkBannerProvider.create gives ADFIT no banner provider and maps each of the other four to
     * one.
     */
    enum class AdnNetwork {
        ADFIT,
        ADFIT_BANNER,
        FIVE_BANNER,
        IGAWORKS_BANNER,
        IGAWORKS_NATIVE,
    }

    enum class AdInfoIconPosition { LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM }

    enum class AutoPlayPolicy { DISABLED, ENABLED, ON_WIFI }

    /**
     * Setters return the builder for chaining; calling one again overwrites the value, and passing
     * null clears it.
     */
    class Builder(internal val network: AdnNetwork, internal val placementId: String) {
        internal var publisherId: String? = null
        internal var referralUrl: String? = null
        internal var adInfoIconPosition: AdInfoIconPosition? = null
        internal var autoPlayPolicy: AutoPlayPolicy? = null

        fun setPublisherId(publisherId: String?) = apply { this.publisherId = publisherId }

        fun setReferralUrl(referralUrl: String?) = apply { this.referralUrl = referralUrl }

        fun setAdInfoIconPosition(position: AdInfoIconPosition?) = apply { this.adInfoIconPosition = position }

        fun setAutoPlayPolicy(policy: AutoPlayPolicy?) = apply { this.autoPlayPolicy = policy }

        /**
         * Later changes to the builder do not reach an object already built.
         */
        fun build(): AdnAdLoadData = AdnAdLoadData(this)
    }
}
