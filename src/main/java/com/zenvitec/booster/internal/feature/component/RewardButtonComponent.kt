package com.zenvitec.booster.internal.feature.component

import androidx.annotation.DrawableRes
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

/**
 * An empty subTitle hides the badge; iconId is required and is always shown as the icon.
 */
data class RewardButtonComponent(
    val title: String,
    val subTitle: String,
    @DrawableRes
    val iconId: Int,
) : CampaignComponent
