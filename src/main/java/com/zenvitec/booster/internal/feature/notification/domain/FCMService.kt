/*
 * Declares sending a push token for a user as a Completable.
 */
package com.zenvitec.booster.internal.feature.notification.domain

import io.reactivex.Completable

internal interface FCMService {
    fun sendToken(token: String, userId: String): Completable
}
