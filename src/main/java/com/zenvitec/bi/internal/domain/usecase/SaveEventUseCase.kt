/*
 * Passes each event unchanged to the repository's saveEvent; invoke lets callers call the instance
 * like a function.
 */
package com.zenvitec.bi.internal.domain.usecase

import com.zenvitec.bi.internal.data.model.event.Event
import com.zenvitec.bi.internal.domain.repository.EventsRepository

class SaveEventUseCase(private val repository: EventsRepository) {
    operator fun invoke(event: Event) {
        repository.saveEvent(event)
    }
}
