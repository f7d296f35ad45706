package com.zenvitec.booster.internal.feature.event.infrastructure

/**
 * A database with the event table: EventDatabaseImpl for custom events, BIEventDatabase for BI
 * events.
 */
internal interface EventDatabase {
    fun eventDao(): EventDao
}
