package com.zenvitec.booster.internal.feature.event.domain

/**
 * Stores an event and sends it to the booster server in the background.
 */
internal interface EventRepository {
    fun sendEvent(event: Event)
}
