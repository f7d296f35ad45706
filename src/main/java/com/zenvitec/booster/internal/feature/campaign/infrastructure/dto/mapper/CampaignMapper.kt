/*
 * Converts a campaign response DTO into a Single of Campaign by converting its nested page DTO and
 * pairing that result with the response's id.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignResponseDto
import io.reactivex.Single

internal fun CampaignResponseDto.toSingleModel(): Single<Campaign> {
    return campaignPageResponseDto.toSingleModel()
        .map { Campaign(id, it) }
}
