/*
 * Reports library errors through Sentry's global API as UnknownError exceptions whose message
 * joins the tag, a fixed separator string and the message.
 */
package com.zenvitec.lib.errortracker

import com.goggles.Native
import io.sentry.Sentry

object BuzzRemoteLog {
    fun sendUnknownError(unknownError: UnknownError) {
        Sentry.captureException(unknownError)
    }

    class UnknownError(
        tag: String,
        message: String,
    ) : Exception(tag + Native.a("0000359b75227850b24a8b8ed4709b7b5bbb3aab") + message)
}
