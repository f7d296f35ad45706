/*
 * Requests reward CPC campaign data with a GET through BehaviorExecutor, sending only the device
 * ad id, and delivers a BehaviorResult holding RewardCPCCampaignData or the failure to the caller.
 * It follows the same pattern as PostParticipate and PutComplete: a fresh executor per call, a
 * BLOCK_BEARER token, and a shared path and tag.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc.ResRewardCPCCampaign
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCCampaignData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native

internal class RetrieveCampaign(
    private val behaviorContext: BehaviorContext
) {
    operator fun invoke(
        deviceAdid: String,
        response: (BehaviorResult<RewardCPCCampaignData>) -> Unit
    ) {
        // Unlike PostParticipate, no verifier metadata is added to the parameters here, though the
        // verifier is still passed to the executor.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("000018f5f80b77bbcc7519f5fca1fa3ca82e9cf2ea84a3b34bba0523b3728b8affb0cc86"),
            tag = Native.a("000018f0a08cf7a91b236920020113f68271523b"),
            method = BehaviorExecutor.Method.GET,
            headers = null,
            params = hashMapOf(
                Native.a("000018de37cd3903975c51fc20c033e60384ece5") to deviceAdid,
            ),
            responseClass = ResRewardCPCCampaign::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResRewardCPCCampaign> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    // The failure reaches the caller as it is.
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRewardCPCCampaign) {
                    // Only bannerRewardCampaign is forwarded, and the rest of ResRewardCPCCampaign
                    // is discarded.
                    response(BehaviorResult.postSuccess(success.bannerRewardCampaign))
                }
            }
        ).execute()
    }
}
