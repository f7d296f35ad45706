/*
 * Fetches a page of notices with a GET request through BehaviorExecutor and hands the list, or the
 * failure, to the caller's callback wrapped in BehaviorResult. Paging is set by offset and limit,
 * which go into the request parameters unchanged. Each invoke builds and runs its own executor
 * from the shared BehaviorContext, so concurrent calls do not share request objects.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.notice.ResNoticeList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.goggles.Native

internal class RetrieveNoticeList(private val behaviorContext: BehaviorContext) {
    /**
     * The defaults request offset 0 and limit 50. No check is made here, so zero or negative
     * values are sent as given.
     */
    operator fun invoke(
        offset: Int = 0, limit: Int = 50,
        response: (BehaviorResult<List<NoticeData>>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.GET,
            path = Native.a("000019beada5ef5e4607c8fe1459a57c4b131aae"),
            tag = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            params = hashMapOf(
                Native.a("0000049e9d8af3746f14e3459fe0836a8b4dc182") to offset,
                Native.a("0000039dea4b8700e65eda2da5831acf63c4fbc3") to limit
            ),
            responseClass = ResNoticeList::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResNoticeList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    // Failures are passed through untouched; no retry or fallback list is produced
                    // here.
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResNoticeList) {
                    // The caller receives only the list held in result, not the ResNoticeList
                    // wrapper.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
