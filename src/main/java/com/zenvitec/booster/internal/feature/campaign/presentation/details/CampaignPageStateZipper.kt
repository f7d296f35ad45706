/*
 * Wraps a campaign, the booster config and the page state into one list, in that order, so a
 * three-way Rx zip can return them together for index-based unpacking.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig

internal object CampaignPageStateZipper :
    (Campaign, BuzzBoosterConfig, CampaignPageState) -> List<Any> {
    override fun invoke(campaign: Campaign, config: BuzzBoosterConfig, state: CampaignPageState): List<Any> {
        return listOf(campaign, config, state)
    }
}
