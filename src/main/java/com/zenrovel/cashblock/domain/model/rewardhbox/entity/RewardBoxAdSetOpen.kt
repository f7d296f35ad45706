package com.zenrovel.cashblock.domain.model.rewardhbox.entity

/**
 * Whether the reward box shows an ad when it opens, and the placement it loads.
 */
internal data class RewardBoxAdSetOpen(
    val adUse: Boolean = false,
    val placementId: String = "",
)
