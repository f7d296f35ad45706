/*
 * Sends a campaign action for a user to a given URL and turns the returned page DTO into campaign
 * details. The conversion itself yields a Single, so participate chains it with flatMap rather
 * than map.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single
import javax.inject.Inject

internal class CampaignActionServiceImpl @Inject constructor(
    private val api: BuzzBoosterApi
) : CampaignActionService {

    override fun participate(url: String, userId: String): Single<CampaignDetails> {
        return api.sendCampaignAction(url, userId)
            .flatMap { ResponseToModelMapper(it) }
    }

    /**
     * A singleton object, so the same function instance serves every participate call.
     */
    private object ResponseToModelMapper : (CampaignPageResponseDto) -> Single<CampaignDetails> {
        override fun invoke(dto: CampaignPageResponseDto) = dto.toSingleModel()
    }
}
