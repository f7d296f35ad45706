/*
 * Sends the click on an offerwall ad as a POST with a bearer token. It hands the caller the click
 * data from the answer, or the executor's failure, through one callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwClick
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwClickData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * Reports a click on an offerwall ad; the answer holds the click id and the landing URL.
 */
internal class PostClick(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        serviceId: String,
        deviceAdid: String,
        advertiseId: String,
        impressionId: String,
        deviceId: String?,
        deviceModel: String?,
        deviceNetwork: String?,
        deviceOS: String?,
        deviceCarrier: String?,
        response: (BehaviorResult<OfwClickData>) -> Unit,
    ) {
        // The five device values may be null. The executor drops null entries, so a missing one is
        // left out of the body rather than sent as null.
        val parameters = hashMapOf<String, Any?>(
            "serviceId" to serviceId,
            "deviceAdid" to deviceAdid,
            "advertiseId" to advertiseId,
            "impressionId" to impressionId,
            "deviceId" to deviceId,
            "deviceModel" to deviceModel,
            "deviceNetwork" to deviceNetwork,
            "deviceOS" to deviceOS,
            "deviceCarrier" to deviceCarrier,
        )
        // A new executor runs for each call, and the path is appended to the base URL of the
        // default BLOCK host. The tag "offerwall" is shared with the other offerwall contracts, so
        // cancelling that tag cancels this request too.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "offerwall/click",
            tag = "offerwall",
            method = BehaviorExecutor.Method.POST,
            params = parameters,
            responseClass = ResOfwClick::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResOfwClick> {
                // Status, error code and message are copied unchanged into BehaviorResult.Failure.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // Only ResOfwClick's result reaches the caller, wrapped as BehaviorResult.Success.
                override fun onSuccess(success: ResOfwClick) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
