/*
 * Use case that hands one event to the @BIEvent EventRepository, which stores it locally and
 * uploads it later in batches, so the call returns without waiting.
 */
package com.zenvitec.booster.internal.feature.bievent.domain

import com.zenvitec.booster.internal.feature.bievent.di.BIEvent
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import javax.inject.Inject

internal class SendBIEvent @Inject constructor(
    @BIEvent private val eventRepository: EventRepository
) {
    operator fun invoke(event: Event) {
        eventRepository.sendEvent(event)
    }
}
