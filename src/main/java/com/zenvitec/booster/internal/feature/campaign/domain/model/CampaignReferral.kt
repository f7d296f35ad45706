/*
 * Bundles a referral code with its copy-button texts, a navigation flag with its messages, and
 * registration counts into one campaign component; maxRegistered may be null.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

internal data class CampaignReferral(
    val code: String,
    val codeDescription: String,
    val copyButtonText: String,
    val copyButtonGuideText: String,
    val navigateEnable: Boolean,
    val referralMessage: String,
    val blockNavigationMessage: String,
    val referral: Referral,
    val effectiveRegistrations: Int,
    val maxRegistered: Int?,
) : CampaignComponent
