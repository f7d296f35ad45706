/*
 * Persistence contract for the overlay's state: the last click event, the last priority-content
 * cursor, and the last hidden and closed timestamps.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent

interface NativeOverlayRepository {
    fun loadLastClickEvent(): PriorityContentClickEvent?

    fun saveLastClickEvent(clickEvent: PriorityContentClickEvent)

    fun loadLastPriorityContentCursor(): String?

    fun saveLastPriorityContentCursor(cursor: String)

    /**
     * Returns a non-null Long, so implementations must choose a value meaning nothing was saved.
     */
    fun loadLastHiddenTimestamp(): Long

    fun saveLastHiddenTimestamp(timestamp: Long)

    fun loadLastClosedTimestamp(): Long

    fun saveLastClosedTimestamp(timestamp: Long)
}
