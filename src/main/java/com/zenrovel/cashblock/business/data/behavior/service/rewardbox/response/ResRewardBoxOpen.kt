/*
 * Reads the reward given when a box is opened: its amount, title and message.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxReward
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResRewardBoxOpen : BehaviorFactory() {
    var result = RewardBoxReward()
        private set

    override fun mapper(responseValue: String) {
        val resultValue = JSONObject(responseValue)
        // rewardAmount is read with toStringValue, so callers get it as a String, not a number.
        result = RewardBoxReward(
            rewardAmount = resultValue.toStringValue("rewardAmount"),
            rewardTitle = resultValue.toStringValue("rewardTitle"),
            rewardMessage = resultValue.toStringValue("rewardMessage"),
        )
    }
}
