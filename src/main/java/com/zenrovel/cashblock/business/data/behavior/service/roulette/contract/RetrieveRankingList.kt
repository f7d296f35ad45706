/*
 * Retrieves the roulette ranking messages with a GET request authorized by the bearer token and
 * delivers them to a callback. BehaviorExecutor runs the call and builds a ResRankingList from the
 * body. Its result list goes through BehaviorResult.postSuccess, and an executor Failure goes
 * through BehaviorResult.postFailure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRankingList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.roulette.entity.RankingMessageData
import com.goggles.Native

internal class RetrieveRankingList(private val behaviorContext: BehaviorContext) {
    operator fun invoke(response: ((BehaviorResult<List<RankingMessageData>>) -> Unit)) {
        // Unlike RetrieveList, no params map is passed, so the request carries only the path, tag
        // and token. Whatever BehaviorExecutor uses when params is left out applies here.
        BehaviorExecutor<ResRankingList>(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.GET,
            path = Native.a("000019ab1b06cefe2d1fb30e76c051f146a48d69d66d212d0e43b2a3532a3d6c100383f9"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            responseClass = ResRankingList::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResRankingList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                // success.result is the list filled by ResRankingList.mapper.
                override fun onSuccess(success: ResRankingList) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
