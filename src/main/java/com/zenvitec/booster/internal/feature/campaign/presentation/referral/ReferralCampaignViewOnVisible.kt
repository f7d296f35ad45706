package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import com.zenvitec.lib.BuzzLog

/**
 * Runs once the referral page's entry to the code screen has scrolled fully into view.
 */
internal object ReferralCampaignViewOnVisible : () -> Unit {
    override fun invoke() {
        BuzzLog.d("ReferralCampaignView", "referral code entry shown")
    }
}
