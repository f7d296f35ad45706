/*
 * Reads a single integer, the total available reward, from a response and stores it in result as
 * OfwAvailableRewardData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwAvailableRewardData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.goggles.Native
import org.json.JSONObject

internal class ResOfwAvailableReward : BehaviorFactory() {

    var result = OfwAvailableRewardData()
        private set

    /**
     * No fallback argument is passed to toIntValue, so a missing key is handled by that extension
     * alone; invalid JSON throws before result changes.
     */
    override fun mapper(responseValue: String) {
        val resultValue = JSONObject(responseValue)

        result = OfwAvailableRewardData(
            totalAvailableReward = resultValue.toIntValue(
                Native.a("0000190296605d3560336cec444a4a560b66384d1204bafbaf70045d7d6eccc71e80cfe0")
            )
        )
    }
}
