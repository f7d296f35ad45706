package com.zenvitec.booster.internal.library.network.authorization

import android.content.Context
import javax.inject.Inject

/**
 * Keeps the user's authorization token per app key in preferences, so that every instance, and
 * the header builder's in particular, reads the token saved last.
 */
internal class AuthorizationTokenManager @Inject constructor(
    context: Context,
    private val appKey: String,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun setAuthorization(token: String) {
        preferences.edit().putString(appKey, token).apply()
    }

    fun getAuthorization(): String? = preferences.getString(appKey, null)

    companion object {
        private const val PREFERENCES_NAME = "buzz_booster_authorization"
    }
}
