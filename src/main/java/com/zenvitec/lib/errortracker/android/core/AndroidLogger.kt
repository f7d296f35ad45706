/*
 * Routes Sentry's internal log output to BuzzLog under one fixed tag and reports every level as
 * enabled. Both format overloads build the text with String.format; one then logs by numeric
 * level, and the other passes through the plain-message overload.
 */
package com.zenvitec.lib.errortracker.android.core

import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.sentry.ILogger
import io.sentry.SentryLevel

/**
 * Android logger implementation.
 *
 * It uses [BuzzLog] to actually log the messages.
 */
class AndroidLogger : ILogger {
    /**
     * These are the numeric levels for BuzzLog.log: INFO 4, WARNING 5, ERROR 6, FATAL 7, and
     * everything else 3.
     */
    private fun toBuzzLevel(sentryLevel: SentryLevel): Int {
        return when (sentryLevel) {
            SentryLevel.INFO -> 4
            SentryLevel.WARNING -> 5
            SentryLevel.ERROR -> 6
            SentryLevel.FATAL -> 7
            else -> 3
        }
    }

    override fun isEnabled(level: SentryLevel?): Boolean {
        return true
    }

    override fun log(
        level: SentryLevel,
        message: String,
        throwable: Throwable?,
    ) {
        // BuzzLog always gets a throwable: a null one becomes a new RuntimeException with a fixed
        // message.
        val finalThrowable = throwable ?: RuntimeException(Native.a("0000383f33207d943b689f0843c38d9f4d4620eb"))
        val tag = Native.a("000038404871d8878c0f5ec8caff314c1282b774")
        when (level) {
            SentryLevel.INFO -> BuzzLog.i(tag, message, finalThrowable)
            SentryLevel.WARNING -> BuzzLog.w(tag, message, finalThrowable)
            SentryLevel.ERROR, SentryLevel.FATAL -> BuzzLog.e(tag, message, finalThrowable)
            else -> BuzzLog.d(tag, message, finalThrowable)
        }
    }

    override fun log(
        level: SentryLevel,
        message: String,
        vararg args: Any?,
    ) {
        // String.format throws if message's specifiers don't fit args, for example "%d" with a
        // String argument.
        val formatted = String.format(message, *args)
        BuzzLog.log(toBuzzLevel(level), Native.a("000038404871d8878c0f5ec8caff314c1282b774"), formatted)
    }

    override fun log(
        level: SentryLevel,
        throwable: Throwable?,
        message: String,
        vararg args: Any?,
    ) {
        val formatted = String.format(message, *args)
        // Formatting first hands finished text to the plain overload, where the null-throwable
        // replacement and the i/w/e/d level mapping apply.
        this.log(level, formatted, throwable)
    }

    companion object
}
