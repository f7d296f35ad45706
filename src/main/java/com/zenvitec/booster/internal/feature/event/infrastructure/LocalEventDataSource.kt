/*
 * Wraps EventDao calls in RxJava types that run nothing until subscribed, converting between Event
 * and EventLocalDto on the way in and out. Each call asks the database for its DAO again.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Events waiting to be sent, in the event table of [database]. Events older than a week are
 * dropped unsent.
 */
internal class LocalEventDataSource(
    private val database: EventDatabase,
) {
    fun insertEvents(events: List<Event>): Completable =
        Completable.fromAction { database.eventDao().insertEvents(events.map { it.toLocalDto() }) }

    /**
     * Completes empty when no event is stored, since a null from the callable ends the Maybe
     * without a value.
     */
    fun fetchEvent(): Maybe<Event> = Maybe.fromCallable { database.eventDao().fetchEvent()?.toModel() }

    fun fetchEvents(): Single<List<Event>> = Single.fromCallable { database.eventDao().fetchEvents().map { it.toModel() } }

    fun deleteEvents(events: List<Event>): Completable =
        Completable.fromAction { database.eventDao().deleteEvents(events.map { it.toLocalDto() }) }

    fun deleteExpired(): Completable = Completable.fromAction {
        // The cut-off is now minus seven days: with now at 1,000,000,000 ms, rows with created_at
        // below 395,200,000 are deleted.
        database.eventDao().deleteEventsCreatedBefore(System.currentTimeMillis() - EXPIRY_MILLIS)
    }

    companion object {
        private val EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(7)
    }
}
