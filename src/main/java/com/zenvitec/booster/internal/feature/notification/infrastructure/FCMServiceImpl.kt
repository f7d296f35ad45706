/*
 * Sends a user's push token to the API together with the app key.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure

import com.zenvitec.booster.internal.feature.notification.domain.FCMService
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Completable
import javax.inject.Inject

internal class FCMServiceImpl @Inject constructor(
    private val api: BuzzBoosterApi,
    private val appKey: String,
) : FCMService {
    /**
     * The request object takes the user id first and the token second, the reverse of this
     * method's parameter order.
     */
    override fun sendToken(token: String, userId: String): Completable =
        api.sendFCMToken(appKey, FCMTokenRequestDto(userId, token))
}
