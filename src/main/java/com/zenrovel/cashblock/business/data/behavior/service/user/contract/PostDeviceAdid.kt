/*
 * Posts one deviceAdid value to the server and turns the executor's two callbacks into a single
 * BehaviorResult callback for the caller. The class keeps only the shared BehaviorContext. Each
 * call takes the context, app id and verifier from it, so an instance holds no per-call state and
 * can be invoked repeatedly.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native

internal class PostDeviceAdid(
    private val behaviorContext: BehaviorContext
) {
    /**
     * Every call builds and starts a fresh BehaviorExecutor, and the outcome reaches the caller
     * only through response.
     */
    operator fun invoke(deviceAdid: String, response: (BehaviorResult<Unit>) -> Unit) {
        BehaviorExecutor(
            context = this.behaviorContext.context,
            appId = this.behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.POST,
            path = Native.a("000019caa32c19707d927f3a726d61992d3d7375"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            params = hashMapOf(
                Native.a("000018de37cd3903975c51fc20c033e60384ece5") to deviceAdid
            ),
            responseClass = ResVoid::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResVoid> {
                // Only success.result is forwarded, and the rest of the ResVoid body is dropped.
                override fun onSuccess(success: ResVoid) {
                    response(BehaviorResult.postSuccess(success.result))
                }

                // The executor's Failure is passed on unchanged, so the caller sees exactly what
                // the executor reported.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
