/*
 * Holds a title, description and button text, shown as a dialog component.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

internal data class CampaignRewardMessage(
    val title: String,
    val description: String,
    val buttonText: String,
) : DialogComponent
