/*
 * Posts a message for a roulette ranking entry identified by participateId. The body is parsed
 * into ResVoid, so nothing from it reaches the caller. Success is reported as a BehaviorResult
 * holding Unit, and failure passes the executor's Failure through.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native

internal class PostRankingMessage(private val behaviorContext: BehaviorContext) {
    /**
     * Both arguments go into params as given, with no check for empty values here; the tag is the
     * same Native.a string the other roulette calls use.
     */
    operator fun invoke(participateId: String, message: String, response: (BehaviorResult<Unit>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.POST,
            path = Native.a("000019ab1b06cefe2d1fb30e76c051f146a48d69d66d212d0e43b2a3532a3d6c100383f9"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            params = hashMapOf(
                Native.a("000019aae6b6fb2c04b6a32f0f29a57640ae32e0") to participateId,
                Native.a("00000c6ef368615b8d35aac879d15427af4245c4") to message
            ),
            responseClass = ResVoid::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onSuccess(success: ResVoid) {
                    // Unit marks success with no payload, so callers can wait for completion
                    // without reading a result.
                    response.invoke(BehaviorResult.postSuccess(Unit))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
