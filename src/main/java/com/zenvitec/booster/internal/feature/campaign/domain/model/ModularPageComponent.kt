package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * A page put together from components, top to bottom, and the dialogs shown above it.
 */
internal data class ModularPageComponent(
    val components: List<CampaignComponent>,
    val dialogs: List<DialogComponent>,
) : CampaignComponent
