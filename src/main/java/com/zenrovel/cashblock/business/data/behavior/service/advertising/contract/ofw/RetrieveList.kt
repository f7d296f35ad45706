/*
 * Asks the server for one offerwall list with a bearer-token GET to offerwall/list and reports
 * back through a callback. The service id and the optional tab id go out as request parameters.
 * The executor parses the answer with ResOfwList, and the caller gets either its result or the
 * failure, wrapped in a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwList
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwListData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * Reads the offerwall list of one tab, or of the first tab without one.
 */
internal class RetrieveList(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        serviceId: String,
        tabId: String?,
        response: (BehaviorResult<OfwListData>) -> Unit,
    ) {
        // tabId is put even when it is null, so the map always carries both keys.
        val parameters = hashMapOf<String, Any?>(
            "serviceId" to serviceId,
            "tabId" to tabId,
        )
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "offerwall/list",
            tag = "offerwall",
            method = BehaviorExecutor.Method.GET,
            params = parameters,
            responseClass = ResOfwList::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResOfwList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResOfwList) {
                    // Only the parsed OfwListData reaches the caller; nothing else of ResOfwList
                    // is passed on.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
