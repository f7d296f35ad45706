/*
 * Wraps a single reward total as an immutable value, defaulting to zero.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

data class OfwAvailableRewardData(
    val totalAvailableReward: Int = 0
)
