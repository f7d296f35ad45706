/*
 * Error handler that adds the throwable's string form to a debug log line and takes no other
 * action.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog
import com.goggles.Native

internal object LogErrorOnly {

    fun onError(error: Throwable) {
        BuzzLog.d(
            Native.a("00002ccd02892db1a307d0029730f434d0ea26f8594c7c4a06b2ef1c2c101e5ee1d967aa"),
            Native.a("00002ce8940195f445bc60ad4d4527f7b2ea43a090215a651453ff688eacf76f8ba1e2b6") + error,
        )
    }
}
