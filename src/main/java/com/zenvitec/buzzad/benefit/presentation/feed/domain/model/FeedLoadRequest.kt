package com.zenvitec.buzzad.benefit.presentation.feed.domain.model

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType

/**
 * What one load of a feed tab asks for: a fresh page or the next, which ads and whether articles.
 */
class FeedLoadRequest(
    val refresh: Boolean,
    val revenueTypes: Array<String>?,
    val categories: Array<String>?,
    val cpsCategories: Array<String>?,
    val loadArticles: Boolean,
    val requestTarget: RequestTarget = RequestTarget.V3_ADS,
    val adnetworkCampaignTypes: Array<AdnetworkCampaignType> = arrayOf(AdnetworkCampaignType.ZENVITEC_AD),
    val forceRevenueTypes: Array<String>? = null,
)
