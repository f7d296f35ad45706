/*
 * Holds a reward's amount, title and message as mutable strings, each defaulting to one identical
 * Native.a call.
 */
package com.zenrovel.cashblock.domain.model.rewardhbox.entity

import com.goggles.Native

data class RewardBoxReward(
    var rewardAmount: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    var rewardTitle: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
    var rewardMessage: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
)
