/*
 * Sends gender and birth date changes with a PUT, adding to the request only the optional fields
 * the caller supplies. The stored BehaviorContext provides the context, app id and verifier. Each
 * call builds one executor whose success and failure callbacks are folded into a single
 * BehaviorResult for the caller.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native

internal class PutMe(
    private val behaviorContext: BehaviorContext
) {
    /**
     * Both fields default to null, so a call that gives neither still sends a PUT, just with an
     * empty params map.
     */
    operator fun invoke(gender: Int? = null, birthDate: String? = null, response: (BehaviorResult<Unit>) -> Unit) {
        BehaviorExecutor(
            context = this.behaviorContext.context,
            appId = this.behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.PUT,
            path = Native.a("000019cd235971e7c991eaf89cdfefa2e4839af4"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            // only the fields that were given are sent
            params = hashMapOf<String, Any>().apply {
                // A null gender adds no entry; for example, gender = 1 with birthDate = null
                // yields a map with only the gender key, mapped to 1.
                gender?.let {
                    this[Native.a("0000182fa37aad1879b020c320ef790330d172fe")] = it
                }
                // This key matches the one PostVerifyAge posts under.
                birthDate?.let {
                    this[Native.a("000019cbae5bc56b45f063468b1bd3ec74eef6d5")] = it
                }
            },
            responseClass = ResVoid::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResVoid> {
                // Results are wrapped with postSuccess and postFailure, the same builders the two
                // POST classes use.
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
