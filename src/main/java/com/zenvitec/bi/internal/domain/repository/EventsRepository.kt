/*
 * Single entry point for storing an event; EventsRepositoryImpl implements it.
 */
package com.zenvitec.bi.internal.domain.repository

import com.zenvitec.bi.internal.data.model.event.Event

interface EventsRepository {
    fun saveEvent(event: Event)
}
