/*
 * Bundles three reward box calls: opening a box, fetching one box and fetching the box list. A
 * RewardBox holder creates each call object lazily from the shared BehaviorContext.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract.PostOpen
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract.RetrieveBox
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract.RetrieveBoxList

internal object RewardBoxDataBehavior {

    class RewardBox(private val behaviorContext: BehaviorContext) {

        /**
         * Each lazy property is built at most once per RewardBox instance. An unused call object
         * is never created.
         */
        val postOpen: PostOpen by lazy { PostOpen(behaviorContext) }

        val retrieveBox: RetrieveBox by lazy { RetrieveBox(behaviorContext) }

        val retrieveBoxList: RetrieveBoxList by lazy { RetrieveBoxList(behaviorContext) }
    }
}
