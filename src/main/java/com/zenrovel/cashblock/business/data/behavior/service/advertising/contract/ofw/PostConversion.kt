/*
 * Sends an offerwall conversion as a POST keyed by the click id. It reports success or the
 * executor's failure with no data, since the success value is Unit.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * Reports that the user completed an offerwall ad after the click.
 */
internal class PostConversion(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        serviceId: String,
        deviceAdid: String,
        advertiseId: String,
        clickId: String,
        deviceId: String?,
        deviceNetwork: String?,
        response: (BehaviorResult<Unit>) -> Unit,
    ) {
        // Four values are required, and deviceId and deviceNetwork are dropped from the body when
        // null, so the server gets four to six keys.
        val parameters = hashMapOf<String, Any?>(
            "serviceId" to serviceId,
            "deviceAdid" to deviceAdid,
            "advertiseId" to advertiseId,
            "clickId" to clickId,
            "deviceId" to deviceId,
            "deviceNetwork" to deviceNetwork,
        )
        // Shares the bearer token, default host and "offerwall" tag with the other offerwall
        // contracts, so cancelling that tag also cancels a pending conversion report.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "offerwall/conversion",
            tag = "offerwall",
            method = BehaviorExecutor.Method.POST,
            params = parameters,
            responseClass = ResVoid::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResVoid> {
                // A session status such as unauthorized has already reached the verifier before
                // this failure is passed on.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResVoid) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
