/*
 * Records the day of the last skip in SharedPreferences as text made by dateFormat. A skip counts
 * only while formatting the current date yields that same text. skipToday writes the marker and
 * isNeedToSkip reads it back and compares.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain

import android.content.SharedPreferences
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.goggles.Native
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

/**
 * Tracks whether in-app messages have been skipped for the current day.
 */
class SkipInAppMessageService @Inject constructor(
    preferences: SharedPreferences,
) {
    private val preferences: SharedPreferences
    private val dateFormat: SimpleDateFormat

    private fun getStoredSkipDate(): String {
        val today = preferences.getString(SKIP_INAPPMESSAGE_DATE_KEY, SharedPreferenceHelper.defaultString)
        // A missing key falls back to SharedPreferenceHelper.defaultString; a null result throws
        // NullPointerException instead of being returned.
        return today ?: throw NullPointerException(Native.a("0000252b0fd3680959926c9299eeb3f5f15afb6867faaeedfa8daa05ac452897ecbc56eb7cdcb87af532dd11d93a3d032b5b8abe1ecd4794e4135e6e00f1bf3d2f6b039d"))
    }

    val isNeedToSkip: Boolean
        get() {
            // The comparison is on formatted text, so a later date that formats differently ends
            // the skip without the preference being cleared.
            val today = dateFormat.format(Date())
            return getStoredSkipDate() == today
        }

    fun skipToday() {
        val today = dateFormat.format(Date())
        SharedPreferenceHelper.set(preferences, SKIP_INAPPMESSAGE_DATE_KEY, today)
    }

    init {
        // The formatter uses the device's default locale and time zone for both writing and
        // checking.
        dateFormat = SimpleDateFormat(Native.a("0000248fb63f0e35e7d1e212cfe8d9eb8c76e632"))
        this.preferences = preferences
    }

    companion object {
        private val SKIP_INAPPMESSAGE_DATE_KEY: String = Native.a("0000274c12c007f2faa96b55ef3a07dcf52b49fc44411752ee8a7af2c3a99caf4f1f0e54a79eee1d221f1a184d98f7bccdb6ad32")
    }
}
