package com.zenvitec.booster.internal.feature.component

import androidx.annotation.DrawableRes
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

/**
 * An empty amount hides the badge; imageId is required and is always shown as the icon.
 */
data class RewardButtonComponent(
    val text: String,
    val amount: String,
    @DrawableRes
    val imageId: Int,
) : CampaignComponent
