/*
 * Implements EventsDataSource on top of EventsDao. Reads, counts and stale-event deletion all use
 * a cutoff one day before the current time, and both reads and stale deletion are capped at
 * MAX_EVENTS_COUNT. Incoming events pass through EventFilter before they are inserted.
 */
package com.zenvitec.bi.data.repository.event.local

import com.zenvitec.bi.data.filter.EventFilter
import com.zenvitec.bi.data.model.EventData
import com.zenvitec.bi.data.repository.event.EventsDataSource
import com.goggles.Native

import io.reactivex.Completable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

class EventsLocalDataSource(
    private val dao: EventsDao,
    private val eventFilter: EventFilter,
) : EventsDataSource {
    companion object {
        const val MAX_EVENTS_COUNT = 900
        @JvmField
        val TAG: String = Native.a("000020e48aacaa623a527080a6d965ee975fa428c78e8fbfa11ea790b5a37d6f9675ebcf")
    }

    /**
     * Returns the same 900 cap that getEvents and deleteStaleEvents pass to the DAO.
     */
    override fun getEventQueryLimit(): Int {
        return MAX_EVENTS_COUNT
    }

    override fun getEvents(): Single<List<EventData>> {
        // The cutoff is now minus 86,400,000 ms. For example, a current time of 100,000,000 gives
        // a cutoff of 13,600,000.
        val timeout = System.currentTimeMillis().minus(TimeUnit.DAYS.toMillis(1))
        return dao.getEvents(timeout, MAX_EVENTS_COUNT)
    }

    override fun getEventsCount(): Single<Int> {
        val timeout = System.currentTimeMillis().minus(TimeUnit.DAYS.toMillis(1))
        return dao.getEventsCount(timeout)
    }

    /**
     * Only the filtered events are inserted, but the Single emits the original collection,
     * including any events the filter removed.
     */
    override fun saveEvents(events: Collection<EventData>): Single<Collection<EventData>> {
        return dao.insertEvent(eventFilter.filterOut(events))
            .toSingle { events }
    }

    override fun getStaleEventsCount(): Single<Int> {
        val timeout = System.currentTimeMillis().minus(TimeUnit.DAYS.toMillis(1))
        return dao.getStaleEventsCount(timeout)
    }

    override fun deleteStaleEvents(): Completable {
        val timeout = System.currentTimeMillis().minus(TimeUnit.DAYS.toMillis(1))
        return dao.deleteStaleEvents(timeout, MAX_EVENTS_COUNT)
    }

    override fun deleteEvents(events: Collection<EventData>): Completable {
        // Deletion matches on event id alone.
        return dao.deleteEvents(events.map { it.id })
    }

}
