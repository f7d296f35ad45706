/*
 * Whether a reward content was completed; false unless given.
 */
package com.zenrovel.cashblock.domain.model.rewardcontent.entity

data class RewardCompletedData(
    val completed: Boolean = false,
)
