/*
 * Decides whether a Sentry event comes from library code: it matches when any exception has any
 * stack frame whose module contains a fixed substring, and null events, stacktraces or modules
 * count as no match.
 */
package com.zenvitec.lib.errortracker

import com.goggles.Native
import io.sentry.SentryEvent
import io.sentry.protocol.SentryException

class ExceptionUtils {
    companion object {
        fun isZenvitecEvent(event: SentryEvent?): Boolean {
            for (exception in event?.exceptions ?: emptyList()) {
                if (isZenvitecException(exception)) return true
            }
            return false
        }

        fun isZenvitecException(exception: SentryException): Boolean {
            for (frame in exception.stacktrace?.frames ?: emptyList()) {
                val module = frame.module
                if (module?.contains(Native.a("0000383dd3c514ee97024c0ade223805e10e0fb6")) == true) return true
            }
            return false
        }
    }
}
