/*
 * Persists, in SharedPreferences, one flag marking that an optional notification request was made;
 * it reads false until set, and nothing here clears it.
 */
package com.zenvitec.buzzad.benefit.permission.notification

import android.content.SharedPreferences
import com.goggles.Native
import javax.inject.Inject

class PostNotificationPreferenceStore @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) {
    fun getIsRequested(): Boolean =
        sharedPreferences.getBoolean(PREF_KEY_REQUESTED, false)

    fun setIsRequested() {
        // apply writes to disk in the background, but a read right after already sees true from
        // memory.
        sharedPreferences.edit()
            .putBoolean(PREF_KEY_REQUESTED, true)
            .apply()
    }

    companion object {
        private val PREF_KEY_REQUESTED = Native.a("00002e9e81c5fbb55bda84e444c52a6e35237b6298f9b792ccc3e86e5da3ffa70f9cb543")
    }
}
