/*
 * Posts a campaign id and device ad id, plus the verifier's metadata when present, through
 * BehaviorExecutor and hands the caller a BehaviorResult carrying RewardCPCParticipateData or the
 * failure. The class only builds the parameters and adapts the executor's two callbacks into the
 * single response lambda, while the network work and token handling stay inside BehaviorExecutor.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc.ResRewardCPCParticipate
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCParticipateData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.goggles.Native

internal class PostParticipate(
    private val behaviorContext: BehaviorContext
) {

    /**
     * Nothing is returned, and the outcome arrives only through response.
     */
    operator fun invoke(
        deviceAdid: String,
        cpcId: String,
        response: (BehaviorResult<RewardCPCParticipateData>) -> Unit
    ) {
        // Values are typed Any so the metadata object can sit in the same map as the two string
        // ids.
        val parameter = hashMapOf<String, Any>(
            Native.a("000018f4c2951f23ee67ab3b5d39e797c4cf8aa0") to cpcId,
            Native.a("000018de37cd3903975c51fc20c033e60384ece5") to deviceAdid
        ).also { parameter ->
            // metadata is only sent when the verifier carries some
            if (behaviorContext.behaviorVerifier.metaData.isNotEmpty()) {
                behaviorContext.behaviorVerifier.metaData.let { metaData ->
                    parameter[Native.a("000018e64d93618b053100c7593ddb1e817a1fb8")] = metaData
                }
            }
        }
        // A new executor is built on every call with a BLOCK_BEARER token, and path and tag use
        // the same Native.a arguments as PutComplete and RetrieveCampaign, so only the HTTP method
        // and parameters differ.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("000018f5f80b77bbcc7519f5fca1fa3ca82e9cf2ea84a3b34bba0523b3728b8affb0cc86"),
            tag = Native.a("000018f0a08cf7a91b236920020113f68271523b"),
            method = BehaviorExecutor.Method.POST,
            headers = null,
            params = parameter,
            responseClass = ResRewardCPCParticipate::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResRewardCPCParticipate> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRewardCPCParticipate) {
                    // Only bannerRewardParticipate reaches the caller, and the other response
                    // fields are dropped.
                    response(BehaviorResult.postSuccess(success.bannerRewardParticipate))
                }
            }
        ).execute()
    }
}
