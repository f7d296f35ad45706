/*
 * Loads a user's campaign from CampaignRepository, either by type or by id, forwarding each call
 * unchanged.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import com.zenvitec.booster.internal.feature.user.di.UserScope
import io.reactivex.Single
import javax.inject.Inject

@UserScope
internal class FetchCampaign @Inject constructor(
    private val campaignRepository: CampaignRepository
) {
    operator fun invoke(userId: String, campaignType: CampaignType): Single<Campaign> {
        return campaignRepository.fetchCampaign(userId, campaignType)
    }

    /**
     * Takes campaignId first but hands userId first to the repository; both are Strings, so
     * swapped arguments would still compile.
     */
    operator fun invoke(campaignId: String, userId: String): Single<Campaign> {
        return campaignRepository.fetchCampaign(userId, campaignId)
    }
}
