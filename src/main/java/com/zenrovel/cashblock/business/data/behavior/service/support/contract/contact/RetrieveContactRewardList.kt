/*
 * Fetches the reward contact list with a GET request that has no parameters and hands it to the
 * callback as a BehaviorResult of a list. The executor parses the body into ResContactRewardList
 * and passes its result onward. Failures become postFailure results.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.contact.ResContactRewardList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRewardData
import com.goggles.Native

//리워드 제공 목록
class RetrieveContactRewardList internal constructor(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        response: (BehaviorResult<List<RewardContactRewardData>>) -> Unit
    ) {
        // No params argument is given, so the executor's default for params applies. The tag
        // argument is the same one RetrieveContactRequireMessage passes.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("000019bb516e7d06edd12ec3f7ad969825aa4876b57a2f86d87870d6e2e8ba5e8ea1537b"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            method = BehaviorExecutor.Method.GET,
            responseClass = ResContactRewardList::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResContactRewardList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure = failure))
                }

                override fun onSuccess(success: ResContactRewardList) {
                    // success.result is passed through without mapping, so its type must match
                    // List<RewardContactRewardData>.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
