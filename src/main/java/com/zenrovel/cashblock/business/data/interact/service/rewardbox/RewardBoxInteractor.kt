/*
 * Groups reward box operations: opening a box for a user, fetching one box and fetching a list of
 * boxes. Each method forwards its arguments to one lazily built behavior. It then routes the
 * behavior's result and the caller's callback into the inherited sendResponse, so every result
 * arrives as an InteractDataResult.
 */
package com.zenrovel.cashblock.business.data.interact.service.rewardbox

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.RewardBoxDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxListData
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxReward
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxViewData

internal object RewardBoxInteractor {

    class RewardBox(
        private val context: Context,
        private val blockConfig: IBlockConfig
    ) : InteractDataContract(context, blockConfig) {

        /**
         * Built once from the inherited behaviorContext when first needed and shared by all three
         * methods.
         */
        private val behavior: RewardBoxDataBehavior.RewardBox by lazy {
            RewardBoxDataBehavior.RewardBox(behaviorContext = behaviorContext)
        }

        /**
         * Opens boxId for userId; the callback receives the RewardBoxReward outcome.
         */
        fun postOpen(
            userId: String,
            boxId: String,
            callback: (InteractDataResult<RewardBoxReward>) -> Unit
        ) {
            return behavior.postOpen(userId, boxId) {
                sendResponse(result = it, callback = callback)
            }
        }

        fun retrieveBox(boxId: String, callback: (InteractDataResult<RewardBoxViewData>) -> Unit) {
            return behavior.retrieveBox(boxId) {
                sendResponse(result = it, callback = callback)
            }
        }

        /**
         * boxList defaults to null and is passed to the behavior unchanged, null included.
         */
        fun retrieveBoxList(
            boxList: List<String>? = null,
            callback: (InteractDataResult<List<RewardBoxListData>>) -> Unit
        ) {
            return behavior.retrieveBoxList(boxList) {
                sendResponse(result = it, callback = callback)
            }
        }

    }

}
