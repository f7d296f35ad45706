/*
 * Fetches the reward contact require-message data for one advertisement with a GET request whose
 * only parameter is the advertisement id. BehaviorExecutor parses the reply as
 * ResContactRewardRequireMessage. Its result field is wrapped as
 * BehaviorResult<RewardContactRequireMessageData>, and failures are wrapped with postFailure. The
 * outcome arrives only through the response callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.contact.ResContactRewardRequireMessage
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRequireMessageData
import com.goggles.Native

//리워드 문의 필요 메시지 조회
class RetrieveContactRequireMessage internal constructor(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        advertiseId: String,    // 광고 아이디
        response: (BehaviorResult<RewardContactRequireMessageData>) -> Unit
    ) {
        // The bearer token type matches the other contact requests. The app id, context and
        // verifier all come from the shared BehaviorContext.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("000019ba516e7d06edd12ec3f7ad969825aa48767e901456fde7dbf736993d4d33b92a27"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            method = BehaviorExecutor.Method.GET,
            params = hashMapOf(Native.a("000018dfb26abc37fcce4687dc838a902feea46c") to advertiseId),
            responseClass = ResContactRewardRequireMessage::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResContactRewardRequireMessage> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure = failure))
                }

                override fun onSuccess(success: ResContactRewardRequireMessage) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
