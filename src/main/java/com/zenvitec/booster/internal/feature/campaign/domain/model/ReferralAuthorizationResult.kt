/*
 * Outcome of authorizing a referral code, with an optional error message and an optional reward
 * message.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

internal data class ReferralAuthorizationResult(
    val authorized: Boolean,
    val errorMessage: String?,
    val rewardMessage: CampaignRewardMessage?,
)
