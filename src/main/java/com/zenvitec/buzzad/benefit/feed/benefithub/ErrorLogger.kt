/*
 * Reports a Throwable through BuzzLog.e, with a tag and message from Native.a at each call and the
 * error passed third.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog
import com.goggles.Native

private object ErrorLogger: (Throwable) -> Unit {
    override fun invoke(error: Throwable) = BuzzLog.e(
        Native.a("00002ccd02892db1a307d0029730f434d0ea26f8594c7c4a06b2ef1c2c101e5ee1d967aa"),
        Native.a("00002cebfe0d3fa6984758077e4bc418bd8a3c0fdc61552519744ddebd148f7d046dd0307fc1a5bc3067c49897b04dfe8934f725"),
        error
    )
}
