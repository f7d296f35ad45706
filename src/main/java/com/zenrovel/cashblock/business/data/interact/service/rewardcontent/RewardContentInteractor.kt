/*
 * Wraps the reward-content data behavior for callers. Each request passes its arguments unchanged
 * to a lazily built RewardContentDataBehavior.RewardContent. The BehaviorResult that comes back
 * goes, with the caller's callback, to the inherited sendResponse, which produces the
 * InteractDataResult the caller receives.
 */
package com.zenrovel.cashblock.business.data.interact.service.rewardcontent

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.RewardContentDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardCompletedData
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardContentListData

internal object RewardContentInteractor {

    internal class RewardContent(
        private val context: Context,
        private val blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {

        /**
         * Built from the base class's behaviorContext on the first request, so constructing the
         * interactor sets up no behavior. Kotlin's default lazy creates it only once, even if
         * first calls run concurrently.
         */
        private val behavior by lazy { RewardContentDataBehavior.RewardContent(behaviorContext) }

        fun requestContentList(
            userId: String,
            deviceAdId: String,
            lastId: String,
            limit: Int,
            rewardContentType: String,
            result: (InteractDataResult<List<RewardContentListData>>) -> Unit,
        ) {
            // Local helper that fixes the result type, so the behavior's callback can pass each
            // BehaviorResult straight to sendResponse along with the caller's callback.
            fun resultBehavior(v: BehaviorResult<List<RewardContentListData>>) = sendResponse(v, result)
            behavior.requestContentList(
                userId, deviceAdId, lastId, limit, rewardContentType
            ) { resultBehavior(it) }
        }

        /**
         * Follows the same path as requestContentList, keyed by userId and rewardContentId.
         */
        fun requestRewardCompleted(
            userId: String,
            rewardContentId: String,
            result: (InteractDataResult<RewardCompletedData>) -> Unit,
        ) {
            fun resultBehavior(v: BehaviorResult<RewardCompletedData>) = sendResponse(v, result)
            behavior.requestRewardCompleted(userId, rewardContentId) { resultBehavior(it) }
        }

    }

}
