/*
 * Fetches reward boxes with a bearer-token GET to rewardbox/boxes. The callback gets the list that
 * ResRewardBoxList parses, or the failure, inside a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response.ResRewardBoxList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxListData

/**
 * Reads the app's reward boxes; given box ids narrow the list to those boxes.
 */
internal class RetrieveBoxList(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        boxList: List<String>?,
        response: (contractFace: BehaviorResult<List<RewardBoxListData>>) -> Unit,
    ) {
        val requestParameters = HashMap<String, String>().apply {
            // The app id always goes into the parameters, besides the executor's own appId
            // argument.
            this["appId"] = behaviorContext.appId
            // boxIds is left out entirely when boxList is null, unlike RetrieveSetting, which
            // sends a null value. ["b1", "b2"] becomes "b1,b2", and an empty list becomes an empty
            // string.
            boxList?.let { this["boxIds"] = it.joinToString(",") }
        }
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "rewardbox/boxes",
            tag = "rewardbox",
            method = BehaviorExecutor.Method.GET,
            params = requestParameters,
            responseClass = ResRewardBoxList::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResRewardBoxList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRewardBoxList) {
                    // The boxes arrive in the server's order, because ResRewardBoxList does not
                    // sort them.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
