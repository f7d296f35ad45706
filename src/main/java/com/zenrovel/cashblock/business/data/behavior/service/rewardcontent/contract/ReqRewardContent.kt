/*
 * Fetches a page of reward content items for a user with a GET request, and passes them to a
 * callback from the caller as a list. The caller gives the paging input (lastId and limit), a
 * device ad id and a content type. These are added to the context's app id as query parameters. A
 * new BehaviorExecutor is set up with a bearer token type and run, and its IResponse adapter turns
 * failures and parsed ResRewardContentList bodies into BehaviorResult values.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.response.ResRewardContentList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardContentListData
import com.goggles.Native

internal class ReqRewardContent(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        userId: String,
        deviceAdId: String,
        lastId: String,
        limit: Int,
        rewardContentType: String,
        response: (BehaviorResult<List<RewardContentListData>>) -> Unit,
    ) {
        // limit is stored as an Int next to the String values, so the map holds values of mixed
        // types. The app id key and the request tag match those used by ReqRewardCompleted.
        val queryParams = hashMapOf(
            Native.a("000018d50d608bc6d51b8e544acced46596c914c") to behaviorContext.appId,
            Native.a("00001979d72375b2546e02463a1346594128e73b") to userId,
            Native.a("000018de37cd3903975c51fc20c033e60384ece5") to deviceAdId,
            Native.a("0000196d230242057b1402495c922fc07a660f1c") to lastId,
            Native.a("0000039dea4b8700e65eda2da5831acf63c4fbc3") to limit,
            Native.a("000019a308016b89035a1caac333ea7c9e2c5ab4") to rewardContentType,
        )
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("000019a469b75f20ff8028c0cff611930a584a4ad1259caf223b5cb20e290faf43c934cd"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            method = BehaviorExecutor.Method.GET,
            params = queryParams,
            responseClass = ResRewardContentList::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResRewardContentList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRewardContentList) {
                    // Passes on only the result list from the parsed body.
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            },
        ).execute()
    }
}
