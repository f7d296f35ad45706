package com.zenvitec.lib.session.domain.model

import android.text.TextUtils

/**
 * What a session is requested with: the user, the app and the device it runs on.
 */
data class SessionRequest(
    val adId: String?,
    val appId: String?,
    val deviceName: String?,
    val locale: String?,
    val resolution: String?,
    val userId: String?,
)

/**
 * Null and "" both fail, so all six fields must hold text for the request to count as valid.
 */
fun SessionRequest.isValid() = !TextUtils.isEmpty(adId) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(locale) && !TextUtils.isEmpty(resolution) && !TextUtils.isEmpty(userId)
