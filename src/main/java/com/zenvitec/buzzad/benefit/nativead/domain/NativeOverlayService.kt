package com.zenvitec.buzzad.benefit.nativead.domain

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentEntryType
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestPriorityContentUseCase
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.rx2.await
import java.util.concurrent.ConcurrentHashMap

/**
 * The overlay of one native unit: whether it may show now, the priority content it shows, and what
 * a close leaves behind (the time, which keeps it away for the display interval, and the click the
 * next request tells of).
 */
class NativeOverlayService(
    private val feedUnitId: String,
    private val requestPriorityContentUseCase: RequestPriorityContentUseCase,
    private val nativeOverlayRepository: NativeOverlayRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
) {
    /** Hides the overlay that shows this unit's content. */
    var onClosed: (() -> Unit)? = null

    /**
     * The content to show at [now], or null while the overlay is off or closed or hidden less than
     * the display interval ago. A failed request shows the local default.
     */
    suspend fun loadContentIfCan(now: Long): NativeOverlayContent? {
        if (!remoteConfigRepository.isNativeOverlayEnabled().await()) {
            return null
        }
        val intervalMillis = remoteConfigRepository.nativeOverlayDisplayIntervalSec().await() * 1000L
        val lastShut = maxOf(nativeOverlayRepository.loadLastClosedTimestamp(), nativeOverlayRepository.loadLastHiddenTimestamp())
        if (now - lastShut < intervalMillis) {
            return null
        }
        return try {
            val response = requestPriorityContentUseCase.requestPriorityContent(
                feedUnitId,
                nativeOverlayRepository.loadLastPriorityContentCursor(),
                PriorityContentEntryType.NATIVE_OVERLAY,
                nativeOverlayRepository.loadLastClickEvent(),
            ).await()
            nativeOverlayRepository.saveLastPriorityContentCursor(response.cursor)
            NativeOverlayContent.fromPriorityContentResponse(response)
        } catch (e: Exception) {
            BuzzLog.e(TAG, "priority content failed", e)
            NativeOverlayContent.localDefault
        }
    }

    /**
     * Closes the overlay at [timestamp]: [isHidden] when the user went to the ad itself rather than
     * to the content. [notifyOthers] closes the other units' overlays too.
     */
    suspend fun onOverlayClosed(timestamp: Long, clickEvent: PriorityContentClickEvent?, isHidden: Boolean, notifyOthers: Boolean) {
        if (isHidden) {
            nativeOverlayRepository.saveLastHiddenTimestamp(timestamp)
        } else {
            nativeOverlayRepository.saveLastClosedTimestamp(timestamp)
        }
        clickEvent?.let { nativeOverlayRepository.saveLastClickEvent(it) }
        onClosed?.invoke()
        if (notifyOthers) {
            ClosedOverlayNotifier.notifyAll()
        }
    }

    companion object {
        private const val TAG = "NativeOverlayService"

        /** The service of each native unit whose overlay was set up, by unit id. */
        val services: MutableMap<String, NativeOverlayService> = ConcurrentHashMap()
    }
}
