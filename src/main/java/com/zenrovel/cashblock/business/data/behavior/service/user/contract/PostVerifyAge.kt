/*
 * Posts a birthDate string to the server with the BLOCK_BEARER token type and reports success or
 * failure through one BehaviorResult callback. It is built like PostDeviceAdid: the stored
 * BehaviorContext supplies the context, app id and verifier, and each call runs its own executor.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native

internal class PostVerifyAge(
    private val behaviorContext: BehaviorContext
) {
    /**
     * birthDate is sent exactly as given, and this class does no format or emptiness check, so an
     * empty string is still posted.
     */
    operator fun invoke(birthDate: String, response: (BehaviorResult<Unit>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.POST,
            path = Native.a("000019cce9bfd8fc726bb9dd6d2f1acda9b7c53e"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            params = hashMapOf(
                Native.a("000019cbae5bc56b45f063468b1bd3ec74eef6d5") to birthDate
            ),
            responseClass = ResVoid::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onSuccess(success: ResVoid) {
                    response(BehaviorResult.postSuccess(success.result))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
