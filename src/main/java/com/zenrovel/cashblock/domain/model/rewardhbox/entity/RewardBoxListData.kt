/*
 * Describes one reward box in a list: its id and name, whether it is active, its period, its limit
 * and remaining counts, and its lottery reward.
 */
package com.zenrovel.cashblock.domain.model.rewardhbox.entity

import com.goggles.Native

internal data class RewardBoxListData(
    val boxId: String,
    val boxName: String,
    val isActive: Boolean,
    val period: Int,
    val limitCount: Int,
    val remainCount: Int,
    val lotteryReward: Int,
) {
    companion object {
        /**
         * Builds an inactive placeholder box whose period, counts and reward are all zero.
         */
        fun of(): RewardBoxListData = RewardBoxListData(
            boxId = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
            boxName = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
            isActive = false,
            period = 0,
            limitCount = 0,
            remainCount = 0,
            lotteryReward = 0
        )
    }
}
