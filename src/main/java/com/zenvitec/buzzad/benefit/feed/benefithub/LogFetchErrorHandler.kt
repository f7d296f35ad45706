/*
 * Error handler for fetch failures that logs at error level with a fixed message and the throwable
 * attached. It neither rethrows nor changes any state.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog
import com.goggles.Native

internal object LogFetchErrorHandler {
    fun onError(error: Throwable) {
        BuzzLog.e(
            Native.a("00002ccd02892db1a307d0029730f434d0ea26f8594c7c4a06b2ef1c2c101e5ee1d967aa"),
            Native.a("00002cdecaffd4692e7a276ed1ea9f54702b08905c9abb805b26a40bd2a1389ad846e0a85dd15f9b7d16111999468b76acc9c2af6055a5a9e2d89711cd4cd81e535e9b242e8a3822bb11bf3b48c7bd80a613697f"),
            error,
        )
    }
}
