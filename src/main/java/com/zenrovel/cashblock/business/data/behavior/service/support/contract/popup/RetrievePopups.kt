/*
 * Fetches the popup notices for the current app with a GET request through BehaviorExecutor, and
 * reports the list or the failure to the callback as a BehaviorResult. Unlike the notice requests,
 * it takes no arguments from the caller. The app id from BehaviorContext is sent both as the
 * executor's appId and as a request parameter.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.popup

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.popup.ResPopups
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.PopupNoticeData
import com.goggles.Native

internal class RetrievePopups(private val behaviorContext: BehaviorContext) {
    operator fun invoke(response: (BehaviorResult<List<PopupNoticeData>>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.GET,
            path = Native.a("000019bfc0ba22c6c1bb25908f35ab3f665994a0"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            params = hashMapOf(
                Native.a("000018d50d608bc6d51b8e544acced46596c914c") to behaviorContext.appId
            ),
            responseClass = ResPopups::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResPopups> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    // Failures are forwarded unchanged; no retry is attempted here.
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResPopups) {
                    // Only result, a list of PopupNoticeData, is passed on to the caller.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
