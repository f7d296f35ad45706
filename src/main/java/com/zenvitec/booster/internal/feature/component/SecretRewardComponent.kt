/*
 * Data for two secret rewards shown side by side, each with its own colour, texts, state, action
 * URL and optional image URL.
 */
package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

/**
 * Two secret rewards side by side; each opens with its own action URL.
 */
internal data class SecretRewardComponent(
    val leftBackgroundColor: String,
    val leftText: String,
    val leftButtonText: String,
    val leftState: State,
    val leftActionUrl: String,
    val leftImageUrl: String?,
    val rightBackgroundColor: String,
    val rightText: String,
    val rightButtonText: String,
    val rightState: State,
    val rightActionUrl: String,
    val rightImageUrl: String?,
) : CampaignComponent {
    /**
     * In SecretRewardItem only Enabled makes a reward's button clickable; Rewarded and Disabled
     * both grey it out.
     */
    enum class State {
        Enabled,
        Rewarded,
        Disabled,
    }
}
