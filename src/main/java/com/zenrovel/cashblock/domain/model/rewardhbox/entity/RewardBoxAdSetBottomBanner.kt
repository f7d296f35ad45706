package com.zenrovel.cashblock.domain.model.rewardhbox.entity

/**
 * Whether the reward box shows an ad in its bottom banner, and the placement it loads.
 */
internal data class RewardBoxAdSetBottomBanner(
    val adUse: Boolean = false,
    val placementId: String = "",
)
