/*
 * saveEvent maps the event, then on the IO scope stores it, emits SAVED and calls sendEvents once
 * the store holds at least BATCH_SIZE. sendEvents emits SENT after deleting what the server took.
 * One Mutex serializes every store, send and stale trim, and an EventTypeCollector collects the
 * emitted types from construction on.
 */
package com.zenvitec.bi.internal.data

import com.zenvitec.bi.internal.data.model.event.Event
import com.zenvitec.bi.internal.data.model.mapper.EventDtoMapper
import com.zenvitec.bi.internal.data.model.mapper.EventEntityMapper
import com.zenvitec.bi.internal.data.source.event.EventsLocalDataSource
import com.zenvitec.bi.internal.data.source.event.EventsRemoteDataSource
import com.zenvitec.bi.internal.domain.repository.EventsRepository
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Stores each event, and once [BATCH_SIZE] are stored sends them in one batch and deletes what the
 * server took. Every save and send counts toward a trim of the events too old to send.
 */
class EventsRepositoryImpl(
    private val appId: String,
    private val localDataSource: EventsLocalDataSource,
    private val remoteDataSource: EventsRemoteDataSource,
    private val eventEntityMapper: EventEntityMapper,
    private val eventDtoMapper: EventDtoMapper,
    private val networkBlocker: () -> Boolean,
) : EventsRepository {

    enum class EventType { SAVED, SENT }

    internal val collectedTypes = ArrayList<EventType>()
    /**
     * With no replay, only types emitted after the collector subscribes reach it; the extra buffer
     * lets emit return without suspending while the collector lags.
     */
    private val eventTypes = MutableSharedFlow<EventType>(extraBufferCapacity = BATCH_SIZE)
    private val mutex = Mutex()
    /**
     * SupervisorJob keeps one failed launch from cancelling the rest; the handler only logs the
     * failure.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
        BuzzLog.e(TAG, "events not stored or sent", throwable)
    })

    init {
        scope.launch { eventTypes.collect(EventTypeCollector(this@EventsRepositoryImpl)) }
    }

    override fun saveEvent(event: Event) {
        val eventEntity = eventEntityMapper.transform(event) ?: return
        scope.launch {
            mutex.withLock { localDataSource.saveEvents(listOf(eventEntity)) }
            eventTypes.emit(EventType.SAVED)
            // The count is read outside the lock, so two saves can both start a send; the later
            // one then sends what remains or returns on an empty list.
            if (localDataSource.getEventsCount() >= BATCH_SIZE) sendEvents()
        }
    }

    /**
     * Example: stored e1, e2, e3 map to d1, d2, d3; if the server answers d1 and d3, e1 and e3 are
     * deleted and e2 waits for the next send.
     */
    private suspend fun sendEvents() = mutex.withLock {
        // While blocked, events stay stored and a later save at the threshold tries again.
        if (networkBlocker()) return@withLock
        val events = localDataSource.getEvents()
        if (events.isEmpty()) return@withLock
        val dtos = events.map { eventDtoMapper.transform(it) }
        val sent = remoteDataSource.saveEvents(appId, dtos)
        // An empty answer deletes nothing and emits no SENT, so the same events go out again next
        // time.
        if (sent.isNotEmpty()) {
            localDataSource.deleteEvents(events.filterIndexed { i, _ -> dtos[i] in sent })
            eventTypes.emit(EventType.SENT)
        }
    }

    /**
     * Runs under the same lock, so stale rows are never deleted in the middle of a send.
     */
    fun trim() {
        scope.launch {
            mutex.withLock {
                if (localDataSource.getStaleEventsCount() > 0) localDataSource.deleteStaleEvents()
            }
        }
    }

    companion object {
        private const val TAG = "EventsRepositoryImpl"
        const val BATCH_SIZE = 10
    }
}
