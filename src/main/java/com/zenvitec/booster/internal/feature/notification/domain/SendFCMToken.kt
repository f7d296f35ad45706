package com.zenvitec.booster.internal.feature.notification.domain

import io.reactivex.Completable
import javax.inject.Inject

/**
 * Registers the device's FCM token for the user, so that the server can push to them.
 */
internal class SendFCMToken @Inject constructor(
    private val fcmService: FCMService,
) {
    operator fun invoke(token: String, userId: String): Completable = fcmService.sendToken(token, userId)
}
