/*
 * Parses a top-level JSON array of reward boxes into RewardBoxListData, one per entry, in array
 * order.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxListData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

internal class ResRewardBoxList : BehaviorFactory() {
    /**
     * A val list that mapper fills by appending; it starts empty.
     */
    val result = mutableListOf<RewardBoxListData>()

    override fun mapper(responseValue: String) {
        // JSONArray throws JSONException on text that is not an array. isActive is read as a
        // Boolean, and the counts and the lottery reward as Int.
        JSONArray(responseValue).until {
            result += RewardBoxListData(
                boxId = it.toStringValue("boxId"),
                boxName = it.toStringValue("boxName"),
                isActive = it.toBooleanValue("isActive"),
                period = it.toIntValue("period"),
                limitCount = it.toIntValue("limitCount"),
                remainCount = it.toIntValue("remainCount"),
                lotteryReward = it.toIntValue("lotteryReward"),
            )
        }
    }
}
