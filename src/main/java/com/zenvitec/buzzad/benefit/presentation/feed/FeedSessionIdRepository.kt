/*
 * Stores and reads a feed session id as a string in a dedicated SharedPreferences file.
 * getFeedSessionId switches on a type fixed to String::class, so the lookup reads through
 * getString with a default value. setFeedSessionId writes through the shared setValue extension on
 * the same prefs.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context

import com.zenvitec.buzzad.benefit.presentation.getPrefs
import com.zenvitec.buzzad.benefit.presentation.setValue
import com.goggles.Native

import kotlin.reflect.KClass

internal class FeedSessionIdRepository(context: Context) {
    companion object {
        private val PREF_FILE_NAME = Native.a("00002f7e81c7bee6291554df6e64016107c3a7b8")
        private val KEY_SESSION_ID = Native.a("00002f7fe9ba9a34f121b9506082f9d6487b6729")
    }

    /**
     * The prefs are opened once, when the object is built, and then reused by both methods.
     */
    private val prefs = getPrefs(context, PREF_FILE_NAME)

    fun getFeedSessionId(): String {
        val type: KClass<*> = String::class
        val defaultValue = Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa")
        // Reads the stored value with the accessor matching the value type
        return when (type) {
            // If no id has been stored, the default value is returned. The call throws only if
            // getString itself yields null.
            String::class -> prefs.getString(KEY_SESSION_ID, defaultValue)
                    ?: throw NullPointerException(Native.a("0000252b0fd3680959926c9299eeb3f5f15afb6867faaeedfa8daa05ac452897ecbc56eb7cdcb87af532dd11d93a3d032b5b8abe1ecd4794e4135e6e00f1bf3d2f6b039d"))
            Int::class -> prefs.getInt(KEY_SESSION_ID, defaultValue as Int) as String
            Boolean::class -> prefs.getBoolean(KEY_SESSION_ID, defaultValue as Boolean) as String
            Float::class -> prefs.getFloat(KEY_SESSION_ID, defaultValue as Float) as String
            Long::class -> prefs.getLong(KEY_SESSION_ID, defaultValue as Long) as String
            else -> throw UnsupportedOperationException(Native.a("0000252d7b2adf5faa1a6f24bda707b78d08c7c5126ee67fc286e8f2f4874bffc7940447"))
        }
    }

    fun setFeedSessionId(feedSessionId: String) {
        // The value goes under the same key that getFeedSessionId reads, so a later get returns
        // it.
        prefs.setValue(KEY_SESSION_ID, feedSessionId)
    }
}
