package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType

/**
 * Which ads beside the SDK's own a feed shows, and the revenue types it shows whatever its filters.
 */
data class FeedRequestRewardedContentConfig(
    val adnetworkCampaignTypes: List<AdnetworkCampaignType>?,
    val forceRevenueTypes: List<String>?,
)
