/*
 * Tells every registered NativeOverlayService that the overlay closed, stamped with the current
 * wall-clock time.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

internal object ClosedOverlayNotifier {
    suspend fun notifyAll() {
        NativeOverlayService.services.forEach { (_, service) ->
            service.onOverlayClosed(System.currentTimeMillis(), null, false, false)
        }
    }
}
