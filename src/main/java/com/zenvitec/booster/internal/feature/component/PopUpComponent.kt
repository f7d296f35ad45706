/*
 * Pop-up data typed as both a campaign component and a dialog component, so code taking either
 * kind accepts it.
 */
package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.DialogComponent

internal data class PopUpComponent(
    val title: String,
    val label: String,
    val imageUrl: String,
    val buttonText: String,
) : CampaignComponent, DialogComponent
