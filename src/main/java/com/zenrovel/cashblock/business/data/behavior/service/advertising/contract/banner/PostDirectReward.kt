/*
 * Issues a POST with no params through BehaviorExecutor, using the BLOCK_BEARER token type, and
 * tells the caller only whether it succeeded, as a BehaviorResult of Unit. It uses the same path
 * and tag strings as RetrieveDirectReward. The two differ in HTTP method and in what they take
 * from the response.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native

internal class PostDirectReward(
    private val behaviorContext: BehaviorContext,
) {

    /**
     * Each call builds and starts a new executor. Unlike RetrieveAdsUnit, no params map is passed
     * here.
     */
    operator fun invoke(response: (BehaviorResult<Unit>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.POST,
            path = Native.a("000018d9d9a699efbde6cf1084e8b9510b6df5f483102c4a8ed36721429cb4931030ab9384072ffef427eed122ce761a71d39461"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            responseClass = ResVoid::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResVoid> {
                // The executor's failure goes to the caller as it is, through postFailure.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // ResVoid is set as the response class, but its content is ignored. A fixed Unit
                // marks success.
                override fun onSuccess(success: ResVoid) {
                    response(BehaviorResult.postSuccess(Unit))
                }
            }
        ).execute()
    }
}
