package com.zenvitec.booster.internal.feature.campaign.domain.service

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import io.reactivex.Single

/**
 * Sends a campaign page's action; the server answers with the page as it is afterwards.
 */
internal interface CampaignActionService {
    fun participate(url: String, userId: String): Single<CampaignDetails>
}
