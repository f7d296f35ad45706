/*
 * Error handler that logs at error level with a fixed message and the throwable attached. It takes
 * no further action, so the failure goes no further.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog
import com.goggles.Native

internal object LogErrorHandler {

    fun onError(e: Throwable) {
        BuzzLog.e(
            Native.a("00002ccd02892db1a307d0029730f434d0ea26f8594c7c4a06b2ef1c2c101e5ee1d967aa"),
            Native.a("00002cdacaffd4692e7a276ed1ea9f54702b08905c9abb805b26a40bd2a1389ad846e0a83e6e7eaf9385d1180b61c78b1b5bf674185024852ea296cb43cf5b90d1c28ae6f9ff19747bb91be2d8579cb84c929290"),
            e,
        )
    }
}
