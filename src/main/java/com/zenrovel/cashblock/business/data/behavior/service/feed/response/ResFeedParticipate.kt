/*
 * Turns a participation response JSON string into a FeedParticipateData with a description and a
 * landing URL; result holds only the default value until mapper has run.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.feed.entity.FeedParticipateData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.goggles.Native
import org.json.JSONObject

class ResFeedParticipate : BehaviorFactory() {

    var result: FeedParticipateData = FeedParticipateData()

    override fun mapper(responseValue: String) {
        val responseJSONObject = JSONObject(responseValue)
        // The description key is the same Native.a argument that ResFeedList uses for a creative's
        // description.
        result = FeedParticipateData(
            description = responseJSONObject.toStringValue(Native.a("000019402daf1cb323e56fe309afc72d6cf69e16")),
            landingUrl = responseJSONObject.toStringValue(Native.a("000018fb035f90cd5291dacd51dda2b903eedbf1"))
        )
    }

}
