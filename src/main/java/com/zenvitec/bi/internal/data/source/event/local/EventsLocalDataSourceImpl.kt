/*
 * Stores and reads events through the DAO and runs each batch through the event filter before
 * inserting it. Reads, counts and stale deletion all use a cutoff one day before the current time.
 * Reads and stale deletion are capped at 300 rows per call, while the counts have no cap.
 */
package com.zenvitec.bi.internal.data.source.event.local

import com.zenvitec.bi.internal.data.filter.EventFilter
import com.zenvitec.bi.internal.data.model.event.EventEntity
import com.zenvitec.bi.internal.data.source.event.EventsLocalDataSource
import com.goggles.Native

/**
 * Event 정보를 EventsDao를 통해 저장하는 DataSource
 */
class EventsLocalDataSourceImpl(private val dao: EventsDao,
                                private val eventFilter: EventFilter) : EventsLocalDataSource {

    override fun getEventQueryLimit() = MAX_EVENTS_COUNT

    override suspend fun deleteEvents(events: Collection<EventEntity>) {
        // Deletion goes by entity ids alone; the other fields of the passed entities are not used.
        val ids = ArrayList<Int>(events.size)
        for (eventEntity in events) {
            ids.add(eventEntity.id)
        }

        dao.deleteEvents(ids)
    }

    override suspend fun deleteStaleEvents() {
        // 1 * 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, which fits in Int and is widened to
        // Long for the subtraction.
        val createdAtBefore = System.currentTimeMillis() - 1 * 24 * 60 * 60 * 1000
        dao.deleteStaleEvents(createdAtBefore, getEventQueryLimit())
    }

    override suspend fun getEvents(): List<EventEntity> {
        var currentTime = System.currentTimeMillis()
        var createdAtBefore = currentTime - 1 * 24 * 60 * 60 * 1000
        return dao.getEvents(createdAtBefore, MAX_EVENTS_COUNT)
    }

    override suspend fun getEventsCount(): Int {
        var currentTime = System.currentTimeMillis()
        var createdAtBefore = currentTime - 1 * 24 * 60 * 60 * 1000
        return dao.getEventsCount(createdAtBefore)
    }

    override suspend fun getStaleEventsCount(): Int {
        val createdAtBefore = System.currentTimeMillis() - 1 * 24 * 60 * 60 * 1000
        return dao.getStaleEventsCount(createdAtBefore)
    }

    override suspend fun saveEvents(events: Collection<EventEntity>): Collection<EventEntity> {
        val eventsToSave = eventFilter.filterOut(events)
        dao.insertEvent(eventsToSave)

        // The input collection is returned as given, so it still holds events that the filter kept
        // out of the insert.
        return events
    }

    companion object {
        @JvmField
        val TAG = Native.a("000021304ba30d05c2c9d5cb82a4ea6c7b58ce6f1b15e579f3a950f230941e3d555c18bc")
        const val MAX_EVENTS_COUNT = 300
    }
}
