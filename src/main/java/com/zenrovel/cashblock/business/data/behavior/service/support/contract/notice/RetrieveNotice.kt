/*
 * Fetches a single notice by its id with a GET request built on BehaviorExecutor, and reports the
 * outcome to the caller's callback as a BehaviorResult. The class holds only the shared
 * BehaviorContext. Each invoke call builds a new executor from that context's Android context, app
 * id and verifier, runs it, and maps the executor's failure or ResNotice reply onto the callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.notice.ResNotice
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.goggles.Native

internal class RetrieveNotice(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        noticeId: String,
        response: (BehaviorResult<NoticeData>) -> Unit
    ) {
        // A fresh executor is built on every call, so no request state carries over between calls.
        // The basic block token type is used here, as it is in the list and popup requests.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.GET,
            path = Native.a("000019bdc4331eb39d787fae3772b68007e3644e"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            params = hashMapOf(
                Native.a("00001966713e796afbb6894d4a5525f2c8226f0a") to noticeId
            ),
            responseClass = ResNotice::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResNotice> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResNotice) {
                    // Only the result field of the reply reaches the caller; the rest of ResNotice
                    // is dropped.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
