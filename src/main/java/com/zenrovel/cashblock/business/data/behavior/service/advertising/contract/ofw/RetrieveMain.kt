/*
 * Fetches the offerwall main page with a bearer-token GET to offerwall/main, sending only the
 * service id. ResOfwMain turns the answer into a list of sections. The caller's callback receives
 * either that list or the failure, each wrapped in a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwMain
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwMainData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * Reads the sections of the offerwall's main page.
 */
internal class RetrieveMain(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        serviceId: String,
        response: (BehaviorResult<List<OfwMainData>>) -> Unit,
    ) {
        // Unlike the list request, no tab is sent; the main page is asked for by service alone.
        val parameters = hashMapOf<String, Any?>(
            "serviceId" to serviceId,
        )
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "offerwall/main",
            tag = "offerwall",
            method = BehaviorExecutor.Method.GET,
            params = parameters,
            responseClass = ResOfwMain::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResOfwMain> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResOfwMain) {
                    // The list keeps the order of the server's array, because ResOfwMain does not
                    // sort it.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
