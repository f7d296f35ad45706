/*
 * Turns a publisher response body into PublisherData. The executor's BehaviorFactory hook calls
 * mapper with the raw string, and result exposes the last parsed value. Until mapper runs, result
 * holds a default PublisherData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.publisher.respose

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.publisher.entity.PublisherData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.goggles.Native

import org.json.JSONObject

internal class ResPublisher : BehaviorFactory() {

    private var _result: PublisherData = PublisherData()
    val result get() = _result
    override fun mapper(responseValue: String) {

        // If the body is not a JSON object, JSONObject throws before _result is reassigned, so
        // result keeps its earlier value.
        JSONObject(responseValue).run {
            // This single value is the default argument for both string fields. The integer fields
            // get -1 for the ID and 0 for the mode.
            val stringDefaultValue = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa")
            _result = PublisherData(
                publisherID = toIntValue(Native.a("0000186b7f676d9aa8ba43b505e4f97ab8f784b7"), -1),
                publisherAAID = toStringValue(Native.a("000018d50d608bc6d51b8e544acced46596c914c"), stringDefaultValue),
                publisherHashKey = toStringValue(Native.a("000019763d4f50e978f1ddbb15fcffb3a0cdbeac"), stringDefaultValue),
                publisherMode = toIntValue(Native.a("000019774c49d2957b1edb015e416c91c3665695"), 0)
            )
        }
    }
}
