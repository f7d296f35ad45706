package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * Enable and visibility are separate flags; equality compares every field, including both.
 */
internal data class CampaignAction(
    val text: String,
    val enable: Boolean,
    val actionUrl: String,
    val statusMessage: String,
    val visibility: Boolean
) : CampaignComponent
