/*
 * Parses a JSON object response into a single RewardContactRequireMessageData whose only field is
 * requireMessage.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRequireMessageData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.goggles.Native
import org.json.JSONObject

internal class ResContactRewardRequireMessage : BehaviorFactory() {

    /**
     * Holds a default RewardContactRequireMessageData until mapper runs; only this class can
     * replace it, and each mapper call overwrites the previous value.
     */
    var result: RewardContactRequireMessageData = RewardContactRequireMessageData()
        private set

    override fun mapper(responseValue: String) {
        // JSONObject throws JSONException on text that is not a JSON object, and result then keeps
        // its old value.
        val `object` = JSONObject(responseValue)
        this.result = RewardContactRequireMessageData(
            requireMessage = `object`.toStringValue(Native.a("000019c18700ff433c1f82430f9882338d972f6e6382fa91e2c9cf6e25369c534102b33c"))
        )
    }
}
