/*
 * Sends a PUT request that logs a user in and reports the outcome through a callback. invoke
 * builds one BehaviorExecutor from the shared BehaviorContext with the basic block token type. It
 * sends the app id, app user id, device ad id, gender and birth date as parameters, and their keys
 * come from Native.a. The response body is parsed into ResLogin. Either its UserLogin or the
 * executor's Failure is wrapped in a BehaviorResult and handed to the caller's callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.contract.login

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.user.response.login.ResLogin
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.user.entity.UserLogin
import com.goggles.Native

internal class PutLogin(
    private val behaviorContext: BehaviorContext
) {

    /**
     * deviceAdid has a default but sits before gender and birthDate, so a caller that leaves it
     * out must pass the later arguments by name.
     */
    operator fun invoke(
        appUserId: String,
        deviceAdid: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
        gender: String,
        birthDate: String,
        response: (result: BehaviorResult<UserLogin>) -> Unit,
    ) {
        // The token type is fixed at BLOCK_BASIC for this request, and the verifier from the
        // context is passed through unchanged.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("000019d0492f6d3681a79327783ef2094d6766210b0c54071d2f69465e76c65467abafc7"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            method = BehaviorExecutor.Method.PUT,
            params = hashMapOf<String, Any>(
                Native.a("000018d50d608bc6d51b8e544acced46596c914c") to behaviorContext.appId,
                Native.a("000019cfe64cfe0e8fab9d2443e06e8eb4bba597") to appUserId,
                Native.a("000018de37cd3903975c51fc20c033e60384ece5") to deviceAdid,
                Native.a("0000182fa37aad1879b020c320ef790330d172fe") to gender,
                Native.a("000019cbae5bc56b45f063468b1bd3ec74eef6d5") to birthDate,
            ),
            responseClass = ResLogin::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResLogin> {
                override fun onSuccess(success: ResLogin) {
                    // Only the parsed UserLogin is forwarded, and the ResLogin wrapper is dropped.
                    response(BehaviorResult.postSuccess(success.result))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    // The executor's failure is forwarded as it is, so its codes reach whoever
                    // maps the BehaviorResult later.
                    response(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
