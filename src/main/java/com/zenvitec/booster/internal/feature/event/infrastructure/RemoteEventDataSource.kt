/*
 * Server side of event sending: insertEvent sends one event, and insertEvents sends a batch that
 * yields a list of events.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import io.reactivex.Single

internal interface RemoteEventDataSource {
    fun insertEvent(event: Event): Single<RemoteEventResponse>

    fun insertEvents(events: List<Event>): Single<List<Event>>
}
