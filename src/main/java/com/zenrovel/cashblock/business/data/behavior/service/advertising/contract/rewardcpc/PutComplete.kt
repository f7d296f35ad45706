/*
 * Sends a PUT with a click id through BehaviorExecutor and tells the caller only whether it
 * succeeded, as a BehaviorResult of Unit or of the executor's failure. It shares BehaviorContext,
 * token type, path and tag with the other reward CPC calls.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native

internal class PutComplete(
    private val behaviorContext: BehaviorContext
) {
    operator fun invoke(
        clickId: String,
        response: (BehaviorResult<Unit>) -> Unit
    ) {
        // The path and tag arguments match the POST and GET calls, so the PUT method is what tells
        // this request apart.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("000018f5f80b77bbcc7519f5fca1fa3ca82e9cf2ea84a3b34bba0523b3728b8affb0cc86"),
            tag = Native.a("000018f0a08cf7a91b236920020113f68271523b"),
            method = BehaviorExecutor.Method.PUT,
            headers = null,
            params = hashMapOf(
                Native.a("000018ea80d7a4c501d5f2b2ba9975c62750d176") to clickId,
            ),
            responseClass = ResVoid::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    // The failure is passed on unchanged.
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResVoid) {
                    // ResVoid is parsed but ignored, and any successful response becomes Unit.
                    response(BehaviorResult.postSuccess(Unit))
                }
            }
        ).execute()
    }
}
