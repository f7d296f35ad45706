/*
 * Reads direct-reward banner data with a GET on the same path and tag strings that
 * PostDirectReward posts to, using the BLOCK_BEARER token type. The executor is given
 * ResBannerDirectReward as its response class. The caller receives a BehaviorResult of
 * BannerDirectRewardData through the callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.banner.ResBannerDirectReward
import com.zenrovel.cashblock.domain.model.banner.entity.BannerDirectRewardData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native

internal class RetrieveDirectReward(
    private val behaviorContext: BehaviorContext,
) {

    /**
     * No params map is passed. The app id, context and verifier come from the shared
     * BehaviorContext, and every call starts a new executor.
     */
    operator fun invoke(response: (BehaviorResult<BannerDirectRewardData>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.GET,
            path = Native.a("000018d9d9a699efbde6cf1084e8b9510b6df5f483102c4a8ed36721429cb4931030ab9384072ffef427eed122ce761a71d39461"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            responseClass = ResBannerDirectReward::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResBannerDirectReward> {
                // A failure is passed on unchanged, wrapped by postFailure.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResBannerDirectReward) {
                    // The success value is the bannerReward field taken directly from the parsed
                    // response. No other field of ResBannerDirectReward reaches the caller.
                    response(BehaviorResult.postSuccess(success.bannerReward))
                }
            }
        ).execute()
    }
}
