/*
 * Hand-wires the event-tracking stack: buildEventTracker builds the use case, which builds the
 * repository, which builds the local and remote data sources and both mappers. The event filter
 * and the database are created once, when Injection is constructed, and every data source built
 * from this instance shares them. Values from BIConfig (app id, header and param builders, network
 * blocker) go only into the repository and the remote data source. Calling buildEventTracker twice
 * gives two trackers with separate repositories over the same database and filter.
 */
package com.zenvitec.bi.internal.di

import android.content.Context
import android.content.SharedPreferences

import com.zenvitec.bi.BIConfig
import com.zenvitec.bi.internal.data.EventsRepositoryImpl
import com.zenvitec.bi.internal.data.filter.EventFilter
import com.zenvitec.bi.internal.data.model.mapper.EventDtoMapper
import com.zenvitec.bi.internal.data.model.mapper.EventEntityMapper
import com.zenvitec.bi.internal.data.source.event.EventsLocalDataSource
import com.zenvitec.bi.internal.data.source.event.EventsRemoteDataSource
import com.zenvitec.bi.internal.data.source.event.local.BIDatabase
import com.zenvitec.bi.internal.data.source.event.local.EventsLocalDataSourceImpl
import com.zenvitec.bi.internal.data.source.event.remote.EventsRemoteDataSourceImpl
import com.zenvitec.bi.internal.domain.repository.EventsRepository
import com.zenvitec.bi.internal.domain.usecase.SaveEventUseCase
import com.zenvitec.bi.presentation.EventTracker
import com.goggles.Native

class Injection(
    private val context: Context,
    instanceName: String,
    private val config: BIConfig
) {
    /**
     * This single filter goes to both the local and the remote data source, so any state it keeps
     * is shared between them.
     */
    private val eventFilter = EventFilter()
    /**
     * The database is created from instanceName eagerly, during construction, rather than on first
     * use.
     */
    private val database = BIDatabase.createInstance(context, instanceName)
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(Native.a("000021389c61c062f754bff2a7c2c2bbf2dadce00d4c3de4c7540921144cc9f71b2951a0"), Context.MODE_PRIVATE)

    private fun provideEventDtoMapper(): EventDtoMapper {
        return EventDtoMapper()
    }

    private fun provideEventEntityMapper(): EventEntityMapper {
        return EventEntityMapper()
    }

    private fun provideEventsLocalDataSource(): EventsLocalDataSource {
        return EventsLocalDataSourceImpl(database.eventDao(), eventFilter)
    }

    private fun provideEventsRemoteDataSource(): EventsRemoteDataSource {
        return EventsRemoteDataSourceImpl(config.headersBuilder, config.paramsBuilder, eventFilter)
    }

    /**
     * Each call builds new data sources and mappers; only database and eventFilter are reused
     * across calls.
     */
    private fun provideEventsRepository(): EventsRepository {
        return EventsRepositoryImpl(
            config.appId,
            provideEventsLocalDataSource(),
            provideEventsRemoteDataSource(),
            provideEventEntityMapper(),
            provideEventDtoMapper(),
            config.networkBlocker,
        )
    }

    private fun provideSaveEventUseCase(): SaveEventUseCase {
        return SaveEventUseCase(provideEventsRepository())
    }

    /**
     * Each call returns a new tracker over a freshly built use-case chain.
     */
    fun buildEventTracker(): EventTracker {
        return EventTracker(provideSaveEventUseCase())
    }

    companion object
}
