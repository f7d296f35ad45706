/*
 * Error handler that writes one fixed debug log line and ignores the throwable it receives, so the
 * error itself is neither logged nor rethrown.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog
import com.goggles.Native

internal object LogConstantErrorHandler {

    fun onError(error: Throwable) {
        BuzzLog.d(
            Native.a("00002ccd02892db1a307d0029730f434d0ea26f8594c7c4a06b2ef1c2c101e5ee1d967aa"),
            Native.a("00002cea3ef980dc3893c971f1634d60ed674150969572dea877da46a105e249f4a26865a40b78e433818b0af87cd3d561842b0f"),
        )
    }
}
