/*
 * Implements SendEventService by handing each event to EventRepository, which does the storing and
 * sending; nothing happens here besides the hand-off.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.feature.event.domain.SendEventService
import javax.inject.Inject

internal class EventSender @Inject constructor(
    private val eventRepository: EventRepository,
) : SendEventService {
    override fun send(event: Event) {
        eventRepository.sendEvent(event)
    }
}
