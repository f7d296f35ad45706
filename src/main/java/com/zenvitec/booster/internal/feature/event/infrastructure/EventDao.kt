/*
 * Room DAO whose reads, inserts and deletes all work on the event table.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Stored events, oldest first.
 */
@Dao
internal interface EventDao {
    /**
     * An event whose id is already stored replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEvents(events: List<EventLocalDto>)

    /**
     * Returns the oldest event, or null when the table is empty.
     */
    @Query("SELECT * FROM event ORDER BY created_at LIMIT 1")
    fun fetchEvent(): EventLocalDto?

    @Query("SELECT * FROM event ORDER BY created_at")
    fun fetchEvents(): List<EventLocalDto>

    @Delete
    fun deleteEvents(events: List<EventLocalDto>)

    /**
     * Drops rows older than time; a row with created_at equal to time stays.
     */
    @Query("DELETE FROM event WHERE created_at < :time")
    fun deleteEventsCreatedBefore(time: Long)
}
