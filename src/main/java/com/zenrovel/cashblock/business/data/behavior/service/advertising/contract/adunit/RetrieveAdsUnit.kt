/*
 * Fetches the ad unit for one placement with a GET request run by BehaviorExecutor, and hands the
 * caller a BehaviorResult of AdsUnitData. The shared BehaviorContext supplies the Android context,
 * the app id and the verifier. invoke returns Unit, so the outcome reaches the caller only through
 * the callback it is given.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.adunit

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.adunit.ResAdsUnit
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native

internal class RetrieveAdsUnit(
    private val behaviorContext: BehaviorContext,
) {

    /**
     * Each call builds a new executor and starts it straight away, so repeated calls send separate
     * requests. The callback is reached through the two IResponse methods below.
     */
    operator fun invoke(placementId: String, response: (BehaviorResult<AdsUnitData>) -> Unit) {
        // The app id is passed twice: once as an executor argument and again in params next to
        // placementId, under keys returned by Native.a.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.GET,
            params = hashMapOf(
                Native.a("000018d50d608bc6d51b8e544acced46596c914c") to behaviorContext.appId,
                Native.a("000018d6177af4bb7753433f263dbb5e2ad36000") to placementId
            ),
            path = Native.a("000018d713e4ca6fc00693ac0450046d76977604198ac7cbd8fb87782fe9d3f077bc255f"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            responseClass = ResAdsUnit::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResAdsUnit> {
                // A failure is handed to the caller unchanged, wrapped by postFailure.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResAdsUnit) {
                    // Only the result field of the parsed ResAdsUnit reaches the caller.
                    response(BehaviorResult.postSuccess(success = success.result))
                }
            }
        ).execute()
    }
}
