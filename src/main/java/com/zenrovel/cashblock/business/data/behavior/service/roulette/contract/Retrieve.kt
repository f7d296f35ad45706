/*
 * Fetches one roulette with a GET request and hands the RouletteData that ResRouletteView parsed
 * to the caller's callback. Besides rouletteId, params also carry appId, and no verifier metadata
 * is added. The path and tag come from Native.a.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRouletteView
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData
import com.goggles.Native

internal class Retrieve(private val behaviorContext: BehaviorContext) {
    operator fun invoke(rouletteId: String, response: (BehaviorResult<RouletteData>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.GET,
            path = Native.a("000019aca4d3a18dc605f1ad6648a78540438d07"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            params = hashMapOf(
                Native.a("000018d50d608bc6d51b8e544acced46596c914c") to behaviorContext.appId,
                Native.a("000019a791392c9b1271d18633b98b69c70829b7") to rouletteId,
            ),
            responseClass = ResRouletteView::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResRouletteView> {
                override fun onSuccess(success: ResRouletteView) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }

                // Failures are forwarded as wrapped by BehaviorResult.postFailure, with no retry
                // or recovery in this class.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
