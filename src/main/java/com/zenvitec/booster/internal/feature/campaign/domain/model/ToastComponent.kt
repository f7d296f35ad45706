package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * A short message; background is a colour string such as "#FF3D5AFE".
 */
internal data class ToastComponent(
    val text: String,
    val background: String,
) : CampaignComponent, DialogComponent
