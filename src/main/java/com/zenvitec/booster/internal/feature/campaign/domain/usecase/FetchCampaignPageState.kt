/*
 * Reads the stored page state for one campaign id through CampaignRepository and returns the
 * repository's Single unchanged, keeping no state of its own.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import io.reactivex.Single
import javax.inject.Inject

internal class FetchCampaignPageState @Inject constructor(
    private val campaignRepository: CampaignRepository
) {
    operator fun invoke(campaignId: String): Single<CampaignPageState> {
        return campaignRepository.fetchCampaignPageState(campaignId)
    }
}
