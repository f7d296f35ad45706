/*
 * Fetches the roulette list from the server with a GET request authorized by the bearer token and
 * hands the parsed result back through a callback. BehaviorExecutor runs the request and turns the
 * body into a ResRouletteList. On success that object's result list is wrapped in
 * BehaviorResult.postSuccess, and on failure the executor's Failure is wrapped in
 * BehaviorResult.postFailure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRouletteList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData
import com.goggles.Native

internal class RetrieveList(private val behaviorContext: BehaviorContext) {

    operator fun invoke(response: ((BehaviorResult<List<RouletteData>>) -> Unit)) {
        // A new executor is built on each invoke, so every call issues its own request. The app id
        // from the context is sent both as the executor's appId and as the single request
        // parameter.
        BehaviorExecutor<ResRouletteList>(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.GET,
            path = Native.a("000019ad53cbaf9157e54a2d5c72c1fdde2ac21b"),
            tag = Native.a("000019317069eb56f71c3fc8ad19720a764d8994"),
            params = hashMapOf(Native.a("000018d50d608bc6d51b8e544acced46596c914c") to behaviorContext.appId),
            responseClass = ResRouletteList::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResRouletteList> {
                // The Failure is passed on unchanged, so callers see exactly what the executor
                // reported.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRouletteList) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }

}
