/*
 * Sends the advertise id of a closed offerwall ad as a POST. It reports only whether the call
 * succeeded, since the success value is Unit.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * Reports that the user closed an offerwall ad.
 */
internal class PostClose(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        advertiseId: String,
        response: (BehaviorResult<Unit>) -> Unit,
    ) {
        // The only parameter is non-null, so the body always holds exactly this one key.
        val parameters = hashMapOf<String, Any?>(
            "advertiseId" to advertiseId,
        )
        // Uses the same bearer token, host and "offerwall" tag as the other offerwall contracts,
        // so it is cancelled with them.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "offerwall/close",
            tag = "offerwall",
            method = BehaviorExecutor.Method.POST,
            params = parameters,
            responseClass = ResVoid::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // ResVoid's result carries no data. Success tells only that the server answered
                // with 2xx and mapping did not throw.
                override fun onSuccess(success: ResVoid) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
