/*
 * Reads the offerwall reward still available for a device with a GET request. It passes the mapped
 * reward data or the executor's failure to one callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwAvailableReward
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwAvailableRewardData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * Reads the reward the user can still earn in the offerwall.
 */
internal class RetrieveAvailableReward(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        serviceId: String,
        deviceAdid: String,
        response: (BehaviorResult<OfwAvailableRewardData>) -> Unit,
    ) {
        // Sent as the params of a GET; both values are non-null, so neither is dropped.
        val parameters = hashMapOf<String, Any?>(
            "serviceId" to serviceId,
            "deviceAdid" to deviceAdid,
        )
        // Unlike the offerwall reports this uses GET, but it shares their tag, so cancelling
        // "offerwall" also cancels a pending read.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "offerwall/reward",
            tag = "offerwall",
            method = BehaviorExecutor.Method.GET,
            params = parameters,
            responseClass = ResOfwAvailableReward::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResOfwAvailableReward> {
                // A failure made before sending, such as an invalid key, arrives here with status
                // 0.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // Only ResOfwAvailableReward's result reaches the caller, wrapped as
                // BehaviorResult.Success.
                override fun onSuccess(success: ResOfwAvailableReward) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
