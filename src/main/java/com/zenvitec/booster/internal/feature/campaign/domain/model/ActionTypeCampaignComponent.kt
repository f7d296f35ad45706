package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * A campaign component whose page has an action button.
 */
internal abstract class ActionTypeCampaignComponent : CampaignComponent {
    abstract val action: CampaignAction
}
