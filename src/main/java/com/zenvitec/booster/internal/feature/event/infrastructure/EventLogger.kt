/*
 * Logs each delivered Event at debug level under the repository's tag. As an (Event) -> Unit, it
 * is the repository's default success handler.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

internal object EventLogger : (Event) -> Unit {
    fun logEvent(event: Event) {
        BuzzLog.d(EventRepositoryImpl.logTag, Native.a("0000270b01c7f07965dd94be9ca130d48f57f5310a8e6397d10c89ad0c5b66b96ba68803") + event)
    }

    override fun invoke(p1: Event) {
        logEvent(p1)
    }
}
