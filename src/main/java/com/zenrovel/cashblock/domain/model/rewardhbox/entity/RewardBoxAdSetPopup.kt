/*
 * Holds the ad settings for a reward box popup: whether ads show or are passed, their timing, the
 * close button's delay, size and position rates, and where the ad view sits.
 */
package com.zenrovel.cashblock.domain.model.rewardhbox.entity

import com.goggles.Native

/**
 * Every field has a default, so calling RewardBoxAdSetPopup() with no arguments yields a complete
 * configuration.
 */
internal data class RewardBoxAdSetPopup(
    val adUse: Boolean = true,
    val adPass: Boolean = false,
    val adTiming: Int = 7,
    val adCloseButtonDelayTime: Long = 0,
    val adCloseButtonSizeRate: Float = 1.0f,
    val adCloseButtonPositionRate: Float = 0.0f,
    val adCloseButtonUnusualPositionRate: Float = 1.2f,
    val adViewCenterInScreen: Boolean = false,
    val adViewPositionRate: Float = 0.5f,
    val adUnusualNetwork: List<String> = arrayListOf(),
    val placementId: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
)
