/*
 * Serves campaigns from the remote data source and keeps per-campaign page state in the local data
 * source. Only the lookup by campaign id writes the fetched campaign back locally, and only on
 * success. Page-state reads fall back to a fresh state keyed by the id, and page-state writes go
 * straight to local storage.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.repository

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource
import io.reactivex.Single
import javax.inject.Inject

internal class CampaignRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteCampaignDataSource,
    private val localDataSource: LocalCampaignDataSource
) : CampaignRepository {

    override fun fetchCampaign(userId: String, campaignType: CampaignType): Single<Campaign> {
        return remoteDataSource.fetchCampaign(
            userId = userId,
            campaignType = campaignType
        )
    }

    /**
     * Unlike the type-based overload, a successful fetch is handed to the local data source before
     * subscribers receive it. An error skips the local write.
     */
    override fun fetchCampaign(userId: String, campaignId: String): Single<Campaign> {
        return remoteDataSource.fetchCampaign(
            userId = userId,
            campaignId = campaignId
        ).doOnSuccess { campaign -> localDataSource.updateCampaignPageState(campaign) }
    }

    override fun fetchCampaignPageState(campaignId: String): Single<CampaignPageState> {
        // Falls back to a default state when nothing is stored locally
        return Single.create {
            // The local read runs on each subscription, not when this method is called. An
            // exception thrown by it reaches subscribers as an error.
            localDataSource.fetchCampaignPageState(campaignId)
                .apply { if (this != null) it.onSuccess(this) else it.onSuccess(CampaignPageState(campaignId)) }
        }
    }

    override fun updateCampaignPageState(campaignPageState: CampaignPageState) {
        localDataSource.updateCampaignPageState(campaignPageState)
    }
}
