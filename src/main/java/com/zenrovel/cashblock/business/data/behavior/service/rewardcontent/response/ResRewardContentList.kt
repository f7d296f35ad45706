/*
 * Parses a JSON response whose top-level array, found under a key from Native.a, lists reward
 * contents. It appends one RewardContentListData per element to result. Every field is read as a
 * string through toStringValue, each under its own Native.a key.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardContentListData
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import com.goggles.Native
import org.json.JSONObject

internal class ResRewardContentList : BehaviorFactory() {
    /**
     * Nothing here clears result, so calling mapper twice on one instance appends the second
     * response's entries after the first.
     */
    val result = mutableListOf<RewardContentListData>()

    override fun mapper(responseValue: String) {
        // When toJSONArrayValue yields null, the safe call skips the loop and result stays as it
        // was.
        JSONObject(responseValue).toJSONArrayValue(Native.a("000019a555e5767fa297568b8690941efe02dabe"))?.until {
            this.result.add(
                RewardContentListData(
                    id = it.toStringValue(Native.a("0000196ff0fdbae9d4bca4f15ce84460a00b2a94")),
                    contentType = it.toStringValue(Native.a("000008735372b4611d360e7738617645e8db0e65")),
                    contentOffer = it.toStringValue(Native.a("0000186a7181ee00ac7df165e45a26312a7a858d")),
                    offerId = it.toStringValue(Native.a("000019700be58f2e3ee86fb5adb6af3ba12fb5c9")),
                    offerName = it.toStringValue(Native.a("00001952942bc546c3ba22985c5451ad7dbfb84c")),
                    contentImageURL = it.toStringValue(Native.a("00000845a401f73e1e08d775bb1bb644a022a223")),
                    rewardAcquisitionDeviceLimit = it.toStringValue(Native.a("0000197130bdb0b34d0a598f56cd509202d38d33")),
                )
            )
        }
    }
}
