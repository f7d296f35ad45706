/*
 * Reads the answer to joining a reward CPC campaign: the click id and the landing URL.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCParticipateData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResRewardCPCParticipate : BehaviorFactory() {
    var bannerRewardParticipate = RewardCPCParticipateData()
        private set

    override fun mapper(responseValue: String) {
        val resultValue = JSONObject(responseValue)
        // The JSON key is clickId while the field is clickID, so a rename on either side must keep
        // this mapping.
        bannerRewardParticipate = RewardCPCParticipateData(
            clickID = resultValue.toStringValue("clickId"),
            landingUrl = resultValue.toStringValue("landingUrl"),
        )
    }
}
