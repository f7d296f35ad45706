/*
 * Error handler that logs the failure's message and reports false to the callback, so a caller
 * waiting on a yes/no answer still gets one.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog
import com.goggles.Native

internal class ErrorFalseCallback(
    private val callback: (Boolean) -> Unit,
) {

    fun onError(e: Throwable) {
        BuzzLog.d(
            Native.a("00002ccd02892db1a307d0029730f434d0ea26f8594c7c4a06b2ef1c2c101e5ee1d967aa"),
            Native.a("00002cd9ff234b2735a5fcd3b80a9d59498821d85a1f0f14b1da5a99bc7c2a84f08de802f141c50edb477e7b5f059e26da5107f7") + e.message,
        )
        callback(false)
    }
}
