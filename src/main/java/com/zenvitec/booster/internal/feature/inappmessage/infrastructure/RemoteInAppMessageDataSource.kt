/*
 * Fetches a user's in-app messages from BuzzBoosterApi, always sending the injected app key, and
 * turns every returned DTO into a domain InAppMessage.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

internal class RemoteInAppMessageDataSource @Inject constructor(
    private val boosterApi: BuzzBoosterApi,
    private val appKey: String,
) {
    /**
     * The DTO list is streamed item by item, mapped with toModel and collected back in API order;
     * an empty response gives an empty list, and API errors pass through the Single.
     */
    fun fetchInAppMessages(userId: String): Single<List<InAppMessage>> {
        return boosterApi.fetchInAppMessages(appKey = appKey, userId = userId)
            .flatMap { dtoList ->
                Observable.fromIterable(dtoList)
                    .map { dto -> dto.toModel() }
                    .toList()
            }
    }
}
