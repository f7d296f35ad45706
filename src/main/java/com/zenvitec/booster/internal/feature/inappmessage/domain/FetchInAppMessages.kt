/*
 * This use case forwards a user id to the repository and returns its Single of in-app messages
 * unchanged.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain

import io.reactivex.Single
import javax.inject.Inject

class FetchInAppMessages @Inject constructor(
    private val repository: InAppMessageRepository
) {
    operator fun invoke(userId: String): Single<List<InAppMessage>> = repository.fetchInAppMessages(userId)
}
