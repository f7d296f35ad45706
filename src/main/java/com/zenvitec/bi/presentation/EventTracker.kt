package com.zenvitec.bi.presentation

import com.zenvitec.bi.internal.data.model.event.Event
import com.zenvitec.bi.internal.domain.usecase.SaveEventUseCase

/**
 * Stores each tracked event; stored events go to the events server in batches.
 */
class EventTracker(private val saveEventUseCase: SaveEventUseCase) {
    fun track(event: Event) {
        saveEventUseCase(event)
    }
}
