package com.zenvitec.buzzad.benefit.core.models

import com.zenvitec.buzzad.benefit.core.ad.AdRevenueType
import java.io.Serializable

/**
 * One ad as the ad server sent it.
 */
data class Ad(
    val id: Long,
    val title: String?,
    val description: String?,
    val iconUrl: String?,
    val clickUrl: String?,
    val reward: Int,
    val revenueType: String?,
    val impressionUrls: List<String>,
    val clickBeacons: List<String>,
    val payload: String?,
    val creative: Creative? = null,
    val extra: Map<String, String>? = null,
    val product: Product? = null,
) : Serializable {
    private val revenueTypeValue: AdRevenueType?
        get() = AdRevenueType.values().firstOrNull { it.value == revenueType }

    /** The campaign pays once the user has done something after the click. */
    val isActionType: Boolean
        get() = revenueTypeValue in AdRevenueType.ACTION_TYPES

    /** An action campaign whose action the user takes in the app's own landing. */
    val isActionTypeForClient: Boolean
        get() = revenueTypeValue in AdRevenueType.CLIENT_ACTION_TYPES

    val isCps: Boolean
        get() = revenueTypeValue == AdRevenueType.CPS

    /** An ad that an ad network's SDK renders comes from that network; the rest are the SDK's own. */
    val adnetworkCampaignType: AdnetworkCampaignType
        get() = if (creative is CreativeSdk) AdnetworkCampaignType.ADNETWORK else AdnetworkCampaignType.ZENVITEC_AD
}
