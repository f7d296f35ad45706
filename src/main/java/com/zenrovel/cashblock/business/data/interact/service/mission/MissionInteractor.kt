/*
 * Wraps the mission data behavior so callers get mission results through the shared
 * InteractDataContract response path. Each call forwards its arguments to the behavior, then hands
 * the behavior's result and the caller's callback to the inherited sendResponse.
 */
package com.zenrovel.cashblock.business.data.interact.service.mission

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.mission.MissionDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData

internal object MissionInteractor {
    class Mission(
        private val blockContext: Context,
        private val blockConfig: IBlockConfig
    ) : InteractDataContract(blockContext, blockConfig) {

        /**
         * Built on first use from the inherited behaviorContext, then reused for every later call
         * on this instance.
         */
        private val behavior: MissionDataBehavior.Mission by lazy {
            MissionDataBehavior.Mission(behaviorContext = behaviorContext)
        }

        fun postAction(
            missionId: String,
            actionValue: Int,
            callback: (InteractDataResult<MissionData>) -> Unit
        ) {
            return behavior.postAction(missionId, actionValue) {
                sendResponse(result = it, callback = callback)
            }
        }

        /**
         * Looks up one mission by passing missionId to the behavior's retrieveUser.
         */
        fun retrieveMission(missionId: String, callback: (InteractDataResult<MissionData>) -> Unit) {
            return behavior.retrieveUser(missionId) {
                sendResponse(result = it, callback = callback)
            }
        }

    }

}
