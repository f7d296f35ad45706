/*
 * Extracts the referral from a referral-type campaign; as a function object, it can be passed
 * straight to map.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Referral

internal object CampaignReferralExtractor :
    (Campaign) -> Referral {
    override operator fun invoke(campaign: Campaign): Referral {
        // The campaign's type must be CampaignType.Referral, or the cast throws
        // ClassCastException.
        return (campaign.details.type as CampaignType.Referral).component.campaignReferral.referral
    }
}
