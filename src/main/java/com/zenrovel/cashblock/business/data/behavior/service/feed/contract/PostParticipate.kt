/*
 * Sends one POST request built from an ad id, a device ad id, a payload and a placement id, then
 * reports the outcome through a callback. invoke creates a BehaviorExecutor with the context's app
 * id and verifier and the bearer token type, and lets it parse the reply as ResFeedParticipate. On
 * success only the parsed result is wrapped in BehaviorResult.postSuccess. On failure the
 * executor's Failure is wrapped in postFailure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.feed.response.ResFeedParticipate
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.feed.entity.FeedParticipateData
import com.goggles.Native

class PostParticipate(
    private val behaviorContext: BehaviorContext
) {
    /**
     * Returns nothing; the caller gets the outcome only through response, from whichever of
     * onSuccess or onFailure the executor calls.
     */
    operator fun invoke(
        adId: String,
        deviceAdid: String,
        payload: String,
        placementID: String,
        response: (BehaviorResult<FeedParticipateData>) -> Unit
    ) {
        val payloadKey = Native.a("0000192f2d0e317d12142f5f450a42d3bc1355e7")
        val placementKey = Native.a("000018d6177af4bb7753433f263dbb5e2ad36000")

        // path and tag are the same values RetrieveList passes, so the two calls differ here only
        // in method, params and response class.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("00001930a9f24ff189fc96a29e07b16cf6b86ad672dcebf28305e5dbc34dcf203a9ca37e"),
            tag = Native.a("000019317069eb56f71c3fc8ad19720a764d8994"),
            method = BehaviorExecutor.Method.POST,
            params = hashMapOf(
                Native.a("0000061cb0d00ccc40d60dc708414b9aab774d98") to adId,
                Native.a("000018de37cd3903975c51fc20c033e60384ece5") to deviceAdid,
                payloadKey to payload,
                placementKey to placementID,
            ),
            responseClass = ResFeedParticipate::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResFeedParticipate> {
                // Only success.result reaches the caller; any other data in the parsed response is
                // dropped.
                override fun onSuccess(success: ResFeedParticipate) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }

                // The Failure is forwarded unchanged, so the caller sees the executor's own
                // failure details.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
