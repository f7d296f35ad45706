/*
 * Outcome of verifying a referral code, with an optional message.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

internal data class ReferralVerificationResult(
    val verified: Boolean,
    val message: String?,
)
