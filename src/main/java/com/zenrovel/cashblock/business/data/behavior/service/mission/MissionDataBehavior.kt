/*
 * Groups the mission network calls behind one holder that shares a single BehaviorContext. Each
 * call object is built only when it is first used.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.mission.contract.PostAction
import com.zenrovel.cashblock.business.data.behavior.service.mission.contract.RetrieveUser

internal object MissionDataBehavior {
    class Mission(private val behaviorContext: BehaviorContext) {
        /**
         * By default, lazy is synchronized, so concurrent first reads still create only one
         * PostAction for this Mission.
         */
        val postAction: PostAction by lazy {
            PostAction(this.behaviorContext)
        }
        val retrieveUser: RetrieveUser by lazy {
            RetrieveUser(this.behaviorContext)
        }
    }
}
