/*
 * Reads one reward CPC campaign from a JSON object: its id, image, reward and time limit.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCCampaignData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toLongValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResRewardCPCCampaign : BehaviorFactory() {
    /**
     * Holds a default RewardCPCCampaignData until mapper replaces it; only mapper can set it.
     */
    var bannerRewardCampaign = RewardCPCCampaignData()
        private set

    override fun mapper(responseValue: String) {
        val resultValue = JSONObject(responseValue)
        // limitSeconds is read as a Long, while reward is read as an Int.
        bannerRewardCampaign = RewardCPCCampaignData(
            cpcId = resultValue.toStringValue("cpcId"),
            imageUrl = resultValue.toStringValue("imageUrl"),
            reward = resultValue.toIntValue("reward"),
            limitSeconds = resultValue.toLongValue("limitSeconds"),
        )
    }
}
