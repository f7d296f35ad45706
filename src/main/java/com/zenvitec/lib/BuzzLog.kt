/*
 * Every level method funnels into log(priority, tag, message), which checks enabled and writes
 * through Log.println. The throwable overloads first add the throwable's stack trace on a new
 * line.
 */
package com.zenvitec.lib

import android.util.Log

/**
 * The modules' logger: each call goes to android.util.Log at its level while [enabled] holds.
 */
object BuzzLog {
    private const val DEFAULT_TAG = "BuzzLog"

    /**
     * Checked on each call, so turning it off mutes every level at once; the throwable overloads
     * still build their stack trace text first.
     */
    @JvmStatic
    var enabled: Boolean = true

    @JvmStatic
    fun log(priority: Int, tag: String?, message: String?) {
        if (enabled) {
            // A null tag falls back to BuzzLog and a null message becomes an empty line, so
            // callers may pass either.
            Log.println(priority, tag ?: DEFAULT_TAG, message ?: "")
        }
    }

    private fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        val stackTrace = throwable?.let { Log.getStackTraceString(it) }
        // For example, the message "profile not saved" with an IOException gives the message, a
        // newline, then the trace.
        log(priority, tag, listOfNotNull(message, stackTrace).joinToString("\n"))
    }

    @JvmStatic
    fun v(tag: String?, message: String?) = log(Log.VERBOSE, tag, message)

    @JvmStatic
    fun v(tag: String?, message: String?, throwable: Throwable?) = log(Log.VERBOSE, tag, message, throwable)

    @JvmStatic
    fun d(tag: String?, message: String?) = log(Log.DEBUG, tag, message)

    @JvmStatic
    fun d(tag: String?, message: String?, throwable: Throwable?) = log(Log.DEBUG, tag, message, throwable)

    @JvmStatic
    fun d(tag: String?, throwable: Throwable?) = log(Log.DEBUG, tag, null, throwable)

    @JvmStatic
    fun i(tag: String?, message: String?) = log(Log.INFO, tag, message)

    @JvmStatic
    fun i(tag: String?, message: String?, throwable: Throwable?) = log(Log.INFO, tag, message, throwable)

    @JvmStatic
    fun w(tag: String?, message: String?) = log(Log.WARN, tag, message)

    @JvmStatic
    fun w(tag: String?, message: String?, throwable: Throwable?) = log(Log.WARN, tag, message, throwable)

    @JvmStatic
    fun w(tag: String?, throwable: Throwable?) = log(Log.WARN, tag, null, throwable)

    @JvmStatic
    fun e(tag: String?, message: String?) = log(Log.ERROR, tag, message)

    @JvmStatic
    fun e(tag: String?, message: String?, throwable: Throwable?) = log(Log.ERROR, tag, message, throwable)

    @JvmStatic
    fun e(tag: String?, throwable: Throwable?) = log(Log.ERROR, tag, null, throwable)
}
