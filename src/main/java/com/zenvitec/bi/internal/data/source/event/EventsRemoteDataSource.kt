package com.zenvitec.bi.internal.data.source.event

import com.zenvitec.bi.internal.data.model.event.EventDto

interface EventsRemoteDataSource {
    /**
     * Sends one batch; answers the events the server took, or an empty list.
     */
    suspend fun saveEvents(appId: String, events: Collection<EventDto>): Collection<EventDto>
}
