/*
 * Pairs a campaign id with its details in one immutable value.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

internal data class Campaign(
    val id: String,
    val details: CampaignDetails,
)
