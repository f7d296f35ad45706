package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * Enable and visibility are separate flags; equality compares every field, including both.
 * customActionEnabled marks the actions of modular pages.
 */
internal data class CampaignAction(
    val text: String,
    val enable: Boolean,
    val actionUrl: String,
    val statusMessage: String,
    val visibility: Boolean,
    val customActionEnabled: Boolean = false,
) : CampaignComponent
