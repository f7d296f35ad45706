/*
 * Dagger bindings for the BI event feature, all in @BoosterBIScope: the Room database backs a
 * @BIEvent LocalEventDataSource, which joins a RemoteEventDataSource from the graph to build the
 * @BIEvent EventRepository.
 */
package com.zenvitec.booster.internal.feature.bievent.di

import android.content.Context
import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventDatabase
import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventRepositoryImpl
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource
import dagger.Module
import dagger.Provides

@Module
internal abstract class BoosterBIModule {

    companion object {

        @BoosterBIScope
        @Provides
        fun providesBIEventDatabase(context: Context): BIEventDatabase {
            // getDatabase returns a nullable shared instance, and the !! turns a null into a
            // NullPointerException at injection instead of passing it on.
            return BIEventDatabase.getDatabase(context)!!
        }

        @BoosterBIScope
        @BIEvent
        @Provides
        fun providesBIEventRepositoryImpl(
            remoteEventDataSource: RemoteEventDataSource,
            @BIEvent localEventDataSource: LocalEventDataSource
        ): EventRepository {
            return BIEventRepositoryImpl(remoteEventDataSource, localEventDataSource)
        }

        @BoosterBIScope
        @BIEvent
        @Provides
        fun providesLocalBIEventDataSource(bIEventDatabase: BIEventDatabase): LocalEventDataSource {
            return LocalEventDataSource(bIEventDatabase)
        }
    }
}
