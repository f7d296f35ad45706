/*
 * Contract for loading campaigns by type or by id, and for reading or saving a campaign's page
 * state.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.repository

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import io.reactivex.Single

internal interface CampaignRepository {
    /**
     * Takes the external CampaignType, not the domain model's sealed class of the same name.
     */
    fun fetchCampaign(userId: String, campaignType: CampaignType): Single<Campaign>

    fun fetchCampaign(userId: String, campaignId: String): Single<Campaign>

    fun fetchCampaignPageState(campaignId: String): Single<CampaignPageState>

    fun updateCampaignPageState(campaignPageState: CampaignPageState)
}
