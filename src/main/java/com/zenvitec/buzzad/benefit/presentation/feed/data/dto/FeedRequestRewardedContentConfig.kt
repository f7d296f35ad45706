/*
 * Rewarded-content options for FeedRequestData: integer campaign types under
 * "adnetwork_campaign_types" and revenue type strings under "force_revenue_types". Both lists are
 * nullable, and their values are not checked here.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.goggles.Native
import com.google.gson.annotations.SerializedName

data class FeedRequestRewardedContentConfig(
    @SerializedName("adnetwork_campaign_types")
    val adnetworkCampaignTypes: List<Int>? = null,
    @SerializedName("force_revenue_types")
    val forceRevenueTypes: List<String>? = null,
) {
    /**
     * Both lists print through List.toString, so [3, 5] appears as written and null appears as
     * null.
     */
    override fun toString(): String =
        StringBuilder(Native.a("00002ff4b7de6e212928eca57f2f26434418132357a533bdb0357bfab54f148e288094d2269223a292affd0d8c9ad9e478e0d502c84b0db9b1a84b5cd6eff9e7c55cf48c"))
            .append(adnetworkCampaignTypes).append(Native.a("00002ff5c0b76a6e3b2239002586db4e38bc5dfecf2b18106f3be34d4e6f85980fad7663"))
            .append(forceRevenueTypes).append(')').toString()
}
