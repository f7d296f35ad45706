/*
 * Fetches campaigns from BuzzBoosterApi with the injected appKey and turns each
 * CampaignResponseDto into a domain Campaign. Lookup by type builds the Campaign from the response
 * id plus its mapped page details. Lookup by id maps the whole response through its own
 * toSingleModel.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.toSingleModel
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single
import io.reactivex.SingleSource
import javax.inject.Inject

internal class RemoteCampaignDataSource @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
    private val appKey: String,
) {
    private object ToCampaignSingleMapper : (CampaignResponseDto) -> SingleSource<out Campaign> {
        override operator fun invoke(t: CampaignResponseDto): SingleSource<out Campaign> {
            // The page details are mapped as a Single, so the Campaign is built only after that
            // inner Single succeeds, and its error fails the outer flatMap.
            return t.campaignPageResponseDto.toSingleModel().map { details ->
                Campaign(t.id, details)
            }
        }
    }

    fun fetchCampaign(userId: String, campaignType: CampaignType): Single<Campaign> {
        return buzzBoosterApi.fetchCampaignWithType(appKey, campaignType.value, userId)
            .flatMap {
                return@flatMap ToCampaignSingleMapper.invoke(it)
            }
    }

    private object ToSingleCampaignMapper : (CampaignResponseDto) -> SingleSource<out Campaign> {
        override operator fun invoke(t: CampaignResponseDto): SingleSource<out Campaign> {
            // The let block returns its input, so this yields toSingleModel's Single unchanged.
            return t.toSingleModel().let {
                return@let it
            }
        }
    }

    fun fetchCampaign(userId: String, campaignId: String): Single<Campaign> {
        return buzzBoosterApi.fetchCampaign(appKey, campaignId, userId)
            .flatMap {
                return@flatMap ToSingleCampaignMapper.invoke(it)
            }
    }
}
