/*
 * Sends a GET request that reports a completed reward content for one user, and passes the outcome
 * to a callback from the caller. The query parameters combine the context's app id with the given
 * user id and content id. A new BehaviorExecutor is then set up with a bearer token type and run.
 * Its IResponse adapter turns failures and parsed responses into BehaviorResult values.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.response.ResRewardCompleted
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardCompletedData
import com.goggles.Native

internal class ReqRewardCompleted(private val behaviorContext: BehaviorContext) {
    operator fun invoke(userId: String, rewardContentId: String, response: (BehaviorResult<RewardCompletedData>) -> Unit) {
        // Keys are resolved through Native.a, and the app id comes from the shared context rather
        // than from the caller.
        val queryParams = hashMapOf(
            Native.a("000018d50d608bc6d51b8e544acced46596c914c") to behaviorContext.appId,
            Native.a("00001979d72375b2546e02463a1346594128e73b") to userId,
            Native.a("0000196ff0fdbae9d4bca4f15ce84460a00b2a94") to rewardContentId,
        )
        // A new executor is built for each call, so no state is kept between requests, and
        // execute() starts the request.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("0000199fd99246e52260c28267e84606abb098c62e7d80d5d425014b3e149da97ae2ef28"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            method = BehaviorExecutor.Method.GET,
            params = queryParams,
            responseClass = ResRewardCompleted::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResRewardCompleted> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRewardCompleted) {
                    // Only the result field of the parsed ResRewardCompleted reaches the caller,
                    // and the rest of the response body is dropped here.
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            },
        ).execute()
    }
}
