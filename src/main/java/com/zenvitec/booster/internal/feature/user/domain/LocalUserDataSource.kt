/*
 * Stores one user in SharedPreferences as two entries, the bare user id and the whole user as a
 * JSON string, and reads that user back. setUser writes both entries. getUser prefers the JSON
 * copy and falls back to the id entry when reading the JSON fails.
 */
package com.zenvitec.booster.internal.feature.user.domain

import android.content.SharedPreferences
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.set
import com.goggles.Native
import javax.inject.Inject

internal class LocalUserDataSource @Inject constructor(
    private val preferences: SharedPreferences,
) {
    companion object {
        private val PREFERENCE_KEY_USER_ID = Native.a("000027d0accea5821a6f8f1831680abb2e82c019")
        private val PREFERENCE_KEY_USER = Native.a("000027cf5de952d5f5c3fd37dbbc9f3dde103c20c88801efa5e61b06d029343a8a6de9a4")
    }

    fun setUser(buzzBoosterUser: com.zenvitec.booster.external.BuzzBoosterUser) {
        preferences.set(PREFERENCE_KEY_USER_ID, buzzBoosterUser.userId)
        preferences.set(PREFERENCE_KEY_USER, buzzBoosterUser.toJSONString())
    }

    fun getUser(): com.zenvitec.booster.external.BuzzBoosterUser {
        // Any exception from parsing the JSON or from the String cast, including a null result, is
        // caught here. The fallback's own cast sits outside the try, so a failure there reaches
        // the caller.
        return try {
            com.zenvitec.booster.external.BuzzBoosterUser.fromJSONString(
                preferences.getString(
                    PREFERENCE_KEY_USER,
                    SharedPreferenceHelper.defaultString
                ) as String
            )
        } catch (e: Exception) {
            // Fall back to a user built from the stored user id alone.
            com.zenvitec.booster.external.BuzzBoosterUser.Builder()
                .setUserId(
                    preferences.getString(
                        PREFERENCE_KEY_USER_ID,
                        SharedPreferenceHelper.defaultString
                    ) as String
                )
                .build()
        }
    }
}
