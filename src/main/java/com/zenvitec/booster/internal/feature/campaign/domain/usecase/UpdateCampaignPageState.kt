/*
 * Hands a campaign page state to CampaignRepository in one synchronous call that returns nothing,
 * so callers get no Single to observe completion.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import javax.inject.Inject

internal class UpdateCampaignPageState @Inject constructor(
    private val campaignRepository: CampaignRepository
) {
    operator fun invoke(campaignPageState: CampaignPageState) {
        campaignRepository.updateCampaignPageState(campaignPageState)
    }
}
