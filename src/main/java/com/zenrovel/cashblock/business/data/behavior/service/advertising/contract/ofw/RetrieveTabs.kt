/*
 * Fetches the offerwall's tabs with a bearer-token GET to offerwall/tabs. ResOfwTabs parses the
 * answer and sorts it by tabSortOrder before the callback gets it, wrapped in a BehaviorResult, or
 * gets the failure instead.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwTabs
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwTabData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * Reads the offerwall's tabs.
 */
internal class RetrieveTabs(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        response: (BehaviorResult<List<OfwTabData>>) -> Unit,
    ) {
        // No params argument is passed, unlike the list and main requests, which both send
        // serviceId.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "offerwall/tabs",
            tag = "offerwall",
            method = BehaviorExecutor.Method.GET,
            responseClass = ResOfwTabs::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResOfwTabs> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResOfwTabs) {
                    // A tabId from this list is the kind of value RetrieveList takes as its tabId.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
