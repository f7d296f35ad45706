package com.zenvitec.booster.internal.feature.campaign.domain.model

import com.zenvitec.booster.internal.feature.component.PopUpComponent

/**
 * The page that shows what a campaign gave the user.
 */
internal data class CampaignResultComponent(
    val imageUrl: String?,
    val body: String,
    val notice: Notice?,
    val popUpComponent: PopUpComponent?,
    val label: String,
    val name: String,
) : CampaignComponent
