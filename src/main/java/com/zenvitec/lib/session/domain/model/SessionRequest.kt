package com.zenvitec.lib.session.domain.model

import android.text.TextUtils

/**
 * Null and "" both fail, so all six fields must hold text for the request to count as valid.
 */
fun SessionRequest.isValid() = !TextUtils.isEmpty(adId) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(locale) && !TextUtils.isEmpty(resolution) && !TextUtils.isEmpty(userId)
