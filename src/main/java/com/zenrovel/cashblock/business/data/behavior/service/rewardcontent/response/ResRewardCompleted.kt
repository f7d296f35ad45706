/*
 * Parses a JSON response into a RewardCompletedData carrying one completed flag; result holds a
 * default instance until mapper runs.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardCompletedData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.goggles.Native
import org.json.JSONObject

internal class ResRewardCompleted : BehaviorFactory() {
    var result = RewardCompletedData()
        private set

    override fun mapper(responseValue: String) {
        // JSONObject throws on text that is not a JSON object, and then result keeps its previous
        // value.
        val jsonObject = JSONObject(responseValue)
        result = RewardCompletedData(
            completed = jsonObject.toBooleanValue(Native.a("000018b810e694acfacd96f1100f042e62df292a")),
        )
    }
}
