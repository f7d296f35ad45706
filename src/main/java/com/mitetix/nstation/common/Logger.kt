/*
 * Routes three logging entry points through the shared debugEnabled flag. While the flag is false,
 * each call returns at once without reading its arguments, so null messages are harmless then.
 */
package com.mitetix.nstation.common

import com.goggles.ApkApp
import com.goggles.Native

/**
 * Debug logger; does nothing unless [debugEnabled] is set.
 */
object Logger {
    @JvmField
    var debugEnabled: Boolean = false

    @JvmStatic
    fun logInfo(tag: String, message: String?) {
        if (debugEnabled) {
            val fullTag = Native.a("000077225180ec7ddf20141075f0afb28e99ef5b") + tag
            // With logging enabled, a null message throws NullPointerException here; logException
            // makes no such check on its message.
            val text = message!!
            ApkApp.metA()
        }
    }

    @JvmStatic
    fun logException(tag: String, message: String?, exception: Exception?) {
        if (debugEnabled) {
            val fullTag = Native.a("000077225180ec7ddf20141075f0afb28e99ef5b") + tag
            ApkApp.metA()
        }
    }

    @JvmStatic
    fun logDebug(tag: String, message: String?) {
        if (debugEnabled) {
            val fullTag = Native.a("000077225180ec7ddf20141075f0afb28e99ef5b") + tag
            val text = message!!
            ApkApp.metA()
        }
    }
}
