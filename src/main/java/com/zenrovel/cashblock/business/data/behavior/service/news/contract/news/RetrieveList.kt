/*
 * Requests a page of news from the LINE_NEWS host and delivers it as a List<NewsMainData> through
 * a callback. invoke assembles device headers and query parameters, then builds a BehaviorExecutor
 * for a GET with the basic news token type and ResNewsMain as the body type, and starts it with
 * execute(). Both outcomes reach the caller only through the response lambda, wrapped in a
 * BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.news.contract.news

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.news.response.news.ResNewsMain
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkHostType
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.news.entity.NewsMainData
import com.goggles.Native

internal class RetrieveList(private val behaviorContext: BehaviorContext) {
    /**
     * limit defaults to 50 and lastID is optional, so a first call can pass only androidId and
     * response; androidId has no default and must be supplied.
     */
    operator fun invoke(
        limit: Int = 50,
        lastID: String? = null,
        deviceADID: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
        androidId: String,
        response: (BehaviorResult<List<NewsMainData>>) -> Unit
    ) {
        val extraHeaders: HashMap<String, String> = hashMapOf<String, String>().apply {
            put(Native.a("0000196abc72be66b823fc176ca657474e7d126c"), deviceADID)
            put(Native.a("0000196b456c398e40f385e474b86762b294c607"), androidId)
        }
        val extraParams: HashMap<String, Any?> = hashMapOf<String, Any?>().apply {
            put(Native.a("0000039dea4b8700e65eda2da5831acf63c4fbc3"), limit)
            // behaviorContext.appId is sent under two different parameter keys, here and on the
            // next line.
            put(Native.a("000018d50d608bc6d51b8e544acced46596c914c"), behaviorContext.appId)
            put(Native.a("0000196c8e56267ef06732bcbd3d0d5f9d8c843a"), behaviorContext.appId)
            // When lastID is null the key is left out entirely rather than sent with a null value.
            lastID?.let { put(Native.a("0000196d230242057b1402495c922fc07a660f1c"), lastID) }
        }
        BehaviorExecutor(
            behaviorContext.context,
            behaviorContext.appId,
            BlockNetworkTokenType.LINE_NEWS_BASIC,
            BlockNetworkHostType.LINE_NEWS,
            behaviorContext.behaviorVerifier,
            Native.a("0000196e999e68ae6fa9e8c61f6f1add6c760b0d9779afe4b6b6f6dd92a7574efdefed43"),
            Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b"),
            BehaviorExecutor.Method.GET,
            extraHeaders,
            extraParams,
            ResNewsMain::class.java,
            object : BehaviorExecutor.IResponse<ResNewsMain> {
                // Passes the executor's failure through unchanged, so callers handle errors in the
                // same callback as successes.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure<List<NewsMainData>>(failure))
                }

                override fun onSuccess(success: ResNewsMain) {
                    // Hands over the list ResNewsMain filled during mapping; an empty response
                    // array yields an empty list, not a failure.
                    response.invoke(BehaviorResult.postSuccess<List<NewsMainData>>(success.result))
                }
            }
        ).execute()
    }
}
