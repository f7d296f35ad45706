/*
 * Fetches publisher data with one GET request. invoke puts the three caller values into a
 * parameter map and hands it to a BehaviorExecutor together with the context's app ID and
 * verifier. It then forwards the executor's outcome to the caller's callback as a BehaviorResult.
 * This call uses BlockNetworkTokenType.UNDEFINE rather than the BLOCK_BEARER type that the reward
 * box calls send.
 */
package com.zenrovel.cashblock.business.data.behavior.service.publisher.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.publisher.respose.ResPublisher
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.publisher.entity.PublisherData
import com.goggles.Native

internal class RetrieveInitializer(private val behaviorContext: BehaviorContext) {

    /**
     * The callback receives whatever the executor reports through onFailure or onSuccess, wrapped
     * as a BehaviorResult. Which thread it runs on is decided by BehaviorExecutor, not here.
     */
    operator fun invoke(
        publisherID: String,
        publisherAppKey: String,
        publisherAAID: String,
        response: (contractFace: BehaviorResult<PublisherData>) -> Unit,
    ) {
        // The same Native.a value is passed as the executor tag by this call and by both reward
        // box calls.
        val modeApi = Native.a("000018d89f92893f4b24ef8a32dd7b07dcf6629b")
        val resultClass = ResPublisher::class.java
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.UNDEFINE,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("000019759618fdb48e0d5a7c65b934cde054defd"),
            tag = modeApi,
            method = BehaviorExecutor.Method.GET,
            params = hashMapOf<String, String>().apply {
                // The three values go into the map as given, so empty strings are not filtered out
                // here.
                put(Native.a("00001972aa1ce7b7893ff559a23bfa53286e5a28"), publisherID)
                put(Native.a("00788742ddf0b9767ba2f8381f86aa1e109e0d46"), publisherAppKey)
                put(Native.a("000018de37cd3903975c51fc20c033e60384ece5"), publisherAAID)
            },
            responseClass = resultClass,
            iResponse = object : BehaviorExecutor.IResponse<ResPublisher> {
                // The failure is passed on unchanged, so the caller sees the executor's own
                // Failure object.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // Only the PublisherData from ResPublisher.result reaches the caller, and the rest
                // of the response object is dropped.
                override fun onSuccess(success: ResPublisher) {
                    response(
                        BehaviorResult.postSuccess<PublisherData>(success.result)
                    )
                }
            }
        ).execute()
    }
}
