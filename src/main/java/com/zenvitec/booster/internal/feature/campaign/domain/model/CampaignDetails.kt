/*
 * Holds a campaign's id, its type and an optional toolbar as one value.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

internal data class CampaignDetails(
    val id: String,
    val type: CampaignType,
    val toolbar: ToolbarComponent?,
)
