/*
 * Data for a referral campaign page; the notice and the reward message may both be absent.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

internal data class ReferralCampaignComponent(
    val campaignInfo: CampaignInfo,
    val campaignReferral: CampaignReferral,
    val notice: Notice?,
    val rewardMessage: CampaignRewardMessage?,
) : CampaignComponent
