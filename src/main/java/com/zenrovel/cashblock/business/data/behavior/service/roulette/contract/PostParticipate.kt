/*
 * Sends a POST that joins the roulette given by rouletteId and delivers the parsed
 * RouletteParticipateData to a callback. The request map gets the id, plus verifier metadata when
 * there is any. BehaviorExecutor then sends it with a block bearer token and maps the body through
 * ResRouletteParticipate. Success and failure both reach the caller through the single response
 * lambda, wrapped in BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRouletteParticipate
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteParticipateData
import com.goggles.Native

internal class PostParticipate(private val behaviorContext: BehaviorContext) {
    operator fun invoke(rouletteId: String, response: (BehaviorResult<RouletteParticipateData>) -> Unit) {
        val requestValues = hashMapOf(
            Native.a("000019a791392c9b1271d18633b98b69c70829b7") to rouletteId,
        )
        // The metadata key is added only when the verifier holds metadata; otherwise the request
        // carries the roulette id alone.
        if (behaviorContext.behaviorVerifier.metaData.isNotEmpty()) {
            val metaData = behaviorContext.behaviorVerifier.metaData
            requestValues[Native.a("000018e64d93618b053100c7593ddb1e817a1fb8")] = metaData
        }
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.POST,
            path = Native.a("000019a8b9fe86a6cae593fa1188a1c1a415684ec9e9bef54a44c0d4882bae790dfa1253"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            params = requestValues,
            responseClass = ResRouletteParticipate::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResRouletteParticipate> {
                override fun onSuccess(success: ResRouletteParticipate) {
                    // success.result is whatever ResRouletteParticipate built from the response
                    // body.
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
