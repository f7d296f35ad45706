/*
 * Implements the domain InAppMessageRepository by passing each fetch straight to the remote data
 * source, with no caching, mapping or error handling of its own.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessageRepository
import io.reactivex.Single
import javax.inject.Inject

internal class InAppMessageRepositoryImpl @Inject constructor(
    private val dataSource: RemoteInAppMessageDataSource,
) : InAppMessageRepository {

    override fun fetchInAppMessages(userId: String): Single<List<InAppMessage>> {
        return dataSource.fetchInAppMessages(userId)
    }
}
