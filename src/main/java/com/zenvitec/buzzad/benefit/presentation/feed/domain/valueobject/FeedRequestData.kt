/*
 * Groups the ad, article and rewarded-content settings and the request target for one feed
 * request, and flattens them into values that callers read directly. Optional string lists become
 * arrays, and an absent list stays null; campaign types instead get a default.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.google.gson.annotations.SerializedName

data class FeedRequestData(
    @SerializedName("ad") val adConfig: FeedRequestAdConfig,
    @SerializedName("article") val articleConfig: FeedRequestArticleConfig,
    @SerializedName("rewarded_content") val rewardedContentConfig: FeedRequestRewardedContentConfig,
    @SerializedName("request_target") val requestTarget: RequestTarget,
) {
    val shouldLoadArticle: Boolean
        get() = articleConfig.enabled

    val forceRevenueTypes: Array<String>?
        get() = rewardedContentConfig.forceRevenueTypes?.toTypedArray()

    /**
     * When no campaign types are configured, only ZENVITEC_AD is used. An explicitly empty list
     * stays empty.
     */
    val adnetworkCampaignTypes: Array<AdnetworkCampaignType>
        get() {
            return rewardedContentConfig.adnetworkCampaignTypes?.toTypedArray()
                ?: arrayOf(AdnetworkCampaignType.ZENVITEC_AD)
        }

    /**
     * Read from the ad config's query params and null whenever that list is missing, like
     * categories and cpsCategories below.
     */
    val revenueTypes: Array<String>?
        get() = adConfig.queryParams.revenueTypes?.toTypedArray()

    val categories: Array<String>?
        get() = adConfig.queryParams.categories?.toTypedArray()

    val cpsCategories: Array<String>?
        get() = adConfig.queryParams.cpsCategories?.toTypedArray()
}
