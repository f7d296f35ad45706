/*
 * Reports an offerwall impression as a POST. It passes the caller the impression item from the
 * answer, or the executor's failure, through one callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwImpression
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwImpressionItemData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * Reports that an offerwall ad was shown; the answer holds the ad as the user sees it.
 */
internal class PostImpression(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        serviceId: String,
        advertiseId: String,
        response: (BehaviorResult<OfwImpressionItemData>) -> Unit,
    ) {
        // Both values are non-null, so the body always carries both keys.
        val parameters = hashMapOf<String, Any?>(
            "serviceId" to serviceId,
            "advertiseId" to advertiseId,
        )
        // The "offerwall" tag ties this request to the other offerwall contracts for cancelling.
        // The verifier builds the BLOCK_BEARER token, and if that fails no request is sent.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "offerwall/impression",
            tag = "offerwall",
            method = BehaviorExecutor.Method.POST,
            params = parameters,
            responseClass = ResOfwImpression::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResOfwImpression> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // Only the result of ResOfwImpression is passed on. A response that cannot be
                // mapped arrives through onFailure with error code MAPPING instead.
                override fun onSuccess(success: ResOfwImpression) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
