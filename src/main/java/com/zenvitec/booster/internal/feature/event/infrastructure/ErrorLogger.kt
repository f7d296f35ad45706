/*
 * Logs any Throwable at error level under the repository's tag, and can be passed directly as a
 * (Throwable) -> Unit handler.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.lib.BuzzLog
import com.goggles.Native

internal object ErrorLogger : (Throwable) -> Unit {
    fun logError(e: Throwable) {
        BuzzLog.e(EventRepositoryImpl.logTag, Native.a("0000270c01c7f07965dd94be9ca130d48f57f5317f433e02b7034af7597e3cf2d08a4443") + e)
    }

    override fun invoke(p1: Throwable) {
        logError(p1)
    }
}
