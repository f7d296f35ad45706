package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * An entry that leads to another page: to a campaign, a deeplink or a destination, whichever is set.
 */
internal data class PageEntryViewComponent(
    val iconUrl: String,
    val title: String,
    val label: String,
    val campaignId: String,
    val deepLink: String,
    val destination: String,
) : CampaignComponent
