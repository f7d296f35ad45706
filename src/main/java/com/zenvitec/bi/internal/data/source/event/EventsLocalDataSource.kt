/*
 * Event storage behind EventsRepositoryImpl, which saves, reads, counts and deletes through it
 * under one lock, and trims stale events apart from sends.
 */
package com.zenvitec.bi.internal.data.source.event

import com.zenvitec.bi.internal.data.model.event.EventEntity

interface EventsLocalDataSource {
    fun getEventQueryLimit(): Int

    suspend fun deleteEvents(events: Collection<EventEntity>)

    suspend fun deleteStaleEvents()

    suspend fun getEvents(): List<EventEntity>

    suspend fun getEventsCount(): Int

    suspend fun getStaleEventsCount(): Int

    suspend fun saveEvents(events: Collection<EventEntity>): Collection<EventEntity>
}
