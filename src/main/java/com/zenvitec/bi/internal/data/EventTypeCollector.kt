/*
 * Adds each emitted event type to the repository's shared collectedTypes; once the size passes
 * 200, it calls the repository's trim and then empties the collection.
 */
package com.zenvitec.bi.internal.data

import kotlinx.coroutines.flow.FlowCollector

internal class EventTypeCollector(private val impl: EventsRepositoryImpl) :
    FlowCollector<EventsRepositoryImpl.EventType> {
    override suspend fun emit(value: EventsRepositoryImpl.EventType) {
        impl.collectedTypes.add(value)
        if (impl.collectedTypes.size > 200) {
            impl.trim()
            with(impl.collectedTypes) {
                clear()
            }
        }
    }
}
