/*
 * Opens a reward box for a user with one POST request. invoke builds a parameter map of the app
 * ID, user ID and box ID and sends it through a BehaviorExecutor using the BLOCK_BEARER token
 * type. It then passes either the failure or the RewardBoxReward parsed by ResRewardBoxOpen back
 * through the caller's callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response.ResRewardBoxOpen
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxReward
import com.goggles.Native

internal class PostOpen(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        userId: String,
        boxId: String,
        response: (contractFace: BehaviorResult<RewardBoxReward>) -> Unit,
    ) {
        // The app ID is sent twice: once as a request parameter in this map and once through the
        // executor's appId argument.
        val requestParameters = HashMap<String, String>().apply {
            this[Native.a("000018d50d608bc6d51b8e544acced46596c914c")] = behaviorContext.appId
            this[Native.a("00001979d72375b2546e02463a1346594128e73b")] = userId
            this[Native.a("0000197adb2d0174b594e1b768597820e5621c0e")] = boxId
        }
        val resultClass = ResRewardBoxOpen::class.java
        // A new executor is built and started by execute on every invoke. Calling twice for the
        // same box therefore sends two open requests.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("0000197b0200ed2fe3c098f542281cfa0743eda0"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            method = BehaviorExecutor.Method.POST,
            params = requestParameters,
            responseClass = resultClass,
            iResponse = object : BehaviorExecutor.IResponse<ResRewardBoxOpen> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The callback gets success.result, which is the value ResRewardBoxOpen produced
                // while mapping the response body.
                override fun onSuccess(success: ResRewardBoxOpen) {
                    response(
                        BehaviorResult.postSuccess<RewardBoxReward>(success.result)
                    )
                }
            }
        ).execute()
    }
}
