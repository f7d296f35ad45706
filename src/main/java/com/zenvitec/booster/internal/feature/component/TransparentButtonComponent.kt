package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

/**
 * A borderless text button, with an optional line of text above it.
 */
internal data class TransparentButtonComponent(
    val description: String,
    val buttonText: String,
) : CampaignComponent
