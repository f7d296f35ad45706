/*
 * Groups the reward-content requests behind one holder, so the list request and the completion
 * request share a single BehaviorContext.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.contract.ReqRewardCompleted
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.contract.ReqRewardContent

internal object RewardContentDataBehavior {
    /**
     * Each property is built on first access and then reused for the life of this holder.
     */
    class RewardContent(private val behaviorContext: BehaviorContext) {
        val requestContentList: ReqRewardContent by lazy {
            ReqRewardContent(behaviorContext = behaviorContext)
        }

        val requestRewardCompleted: ReqRewardCompleted by lazy {
            ReqRewardCompleted(behaviorContext = behaviorContext)
        }
    }
}
