/*
 * Database queries on stored events: reads and counts take a time bound, stale counts and deletes
 * take a timestamp, and deletion goes by id.
 */
package com.zenvitec.bi.internal.data.source.event.local

import com.zenvitec.bi.internal.data.model.event.EventEntity

interface EventsDao {
    suspend fun deleteEvents(ids: List<Int>)

    suspend fun deleteStaleEvents(timestamp: Long, chunkSize: Int)

    suspend fun getEvents(time: Long, size: Int): List<EventEntity>

    suspend fun getEventsCount(time: Long): Int

    suspend fun getStaleEventsCount(timestamp: Long): Int

    suspend fun insertEvent(events: Collection<EventEntity>)
}
