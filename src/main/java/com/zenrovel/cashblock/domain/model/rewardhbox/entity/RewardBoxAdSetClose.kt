package com.zenrovel.cashblock.domain.model.rewardhbox.entity

/**
 * Whether the reward box shows an ad when it closes, and the placement it loads.
 */
internal data class RewardBoxAdSetClose(
    val adUse: Boolean = false,
    val placementId: String = "",
)
