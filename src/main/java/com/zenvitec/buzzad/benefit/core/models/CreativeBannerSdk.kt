/*
 * Gson-mapped banner creative that turns its network name into an ad-network constant and combines
 * it with placement, publisher and referrer values into the load data for a banner request.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.zenvitec.adnadloader.AdnAdLoadData
import com.goggles.Native
import com.google.gson.annotations.SerializedName

data class CreativeBannerSdk(@SerializedName("network") var network: String,
                             @SerializedName("bg_url") val background: String? = null,
                             @SerializedName("placement_id") val placementId: String,
                             @SerializedName("publisher_id") val publisherId: String? = null,
                             @SerializedName("referrer_url") val referrerUrl: String? = null): CreativeSdk() {
    /**
     * A new AdnAdLoadData is built on every read, so a reassigned network takes effect on the next
     * access.
     */
    override val adnAdLoadData: AdnAdLoadData
        get() = AdnAdLoadData.Builder(adnNetwork, placementId)
            .setReferralUrl(referrerUrl)
            .setPublisherId(publisherId)
            .build()

    // Known network names map to fixed constants; anything else is looked up by enum name.
    val adnNetwork: AdnAdLoadData.AdnNetwork
        get() = when (network) {
            // The three compared names come from Native.a at runtime; any other name must match a
            // constant exactly, case included, or valueOf throws IllegalArgumentException.
            Native.a("00002982bb361ad7077c6168f0516798389e3bc7") -> AdnAdLoadData.AdnNetwork.FIVE_BANNER
            Native.a("0000298495c1a14d5aa96649680b34649658411a") -> AdnAdLoadData.AdnNetwork.IGAWORKS_BANNER
            Native.a("000029830eaf792edf6ca0898081947a64c8fbdd") -> AdnAdLoadData.AdnNetwork.IGAWORKS_NATIVE
            else -> AdnAdLoadData.AdnNetwork.valueOf(network)
        }
}
