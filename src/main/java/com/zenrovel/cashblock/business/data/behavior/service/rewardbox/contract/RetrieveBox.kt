/*
 * Fetches one reward box by ID with a GET request. invoke builds parameters from the context's app
 * ID and the box ID, then runs a BehaviorExecutor with the BLOCK_BEARER token type. It wraps
 * either the executor's failure or the RewardBoxViewData from ResRewardBoxView into a
 * BehaviorResult for the callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response.ResRewardBoxView
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxViewData
import com.goggles.Native

internal class RetrieveBox(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        boxId: String,
        response: (contractFace: BehaviorResult<RewardBoxViewData>) -> Unit,
    ) {
        // These keys match the ones PostOpen uses for the app ID and box ID. Unlike PostOpen, no
        // user ID is sent.
        val requestParameters = HashMap<String, String>().apply {
            this[Native.a("000018d50d608bc6d51b8e544acced46596c914c")] = behaviorContext.appId
            this[Native.a("0000197adb2d0174b594e1b768597820e5621c0e")] = boxId
        }
        val resultClass = ResRewardBoxView::class.java
        // Only the path, method and response class differ from PostOpen's executor setup. Context,
        // verifier, token type and tag come from the same sources.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("0000197c98398032e2fb516c71887bd795866349"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            method = BehaviorExecutor.Method.GET,
            params = requestParameters,
            responseClass = resultClass,
            iResponse = object : BehaviorExecutor.IResponse<ResRewardBoxView> {
                // The failure is forwarded as is, so callers of both reward box calls handle the
                // same Failure type.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRewardBoxView) {
                    response(
                        BehaviorResult.postSuccess<RewardBoxViewData>(success.result)
                    )
                }
            }
        ).execute()
    }
}
