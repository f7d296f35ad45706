/*
 * Every provider here is @BuzzBoosterScope, so each value is built once per component and then
 * shared. The UUID provider reads and writes the same preferences file that the SharedPreferences
 * binding exposes. The event bindings chain from the database to the local source to the
 * EventRepository.
 */
package com.zenvitec.booster.internal.di

import android.content.Context
import android.content.SharedPreferences
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl
import com.zenvitec.booster.internal.feature.event.infrastructure.EventRepositoryImpl
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import dagger.Module
import dagger.Provides
import java.util.UUID
import javax.inject.Named

/**
 * Storage of the root graph: the booster's preferences file, this install's UUID and the custom
 * event pipeline.
 */
@Module
internal abstract class BuzzBoosterModule {
    companion object {
        private const val PREFERENCES_NAME = "buzz_booster"
        private const val KEY_BUZZ_UUID = "buzz_uuid"

        @BuzzBoosterScope
        @Provides
        fun providesSharedPreferences(context: Context): SharedPreferences =
            SharedPreferenceHelper.getPrefs(context, PREFERENCES_NAME)

        /**
         * One UUID per install: made on first use and kept in the preferences.
         */
        @BuzzBoosterScope
        @Provides
        @Named("buzzUuid")
        fun providesBuzzUuid(context: Context): String {
            val preferences = providesSharedPreferences(context)
            // On first use the key is absent, so a random UUID is made and saved with apply, which
            // writes asynchronously; later calls, even in a new process, read the saved value.
            // Clearing the app's data removes it and yields a new UUID.
            return preferences.getString(KEY_BUZZ_UUID, null) ?: UUID.randomUUID().toString().also {
                preferences.edit().putString(KEY_BUZZ_UUID, it).apply()
            }
        }

        @BuzzBoosterScope
        @Provides
        fun providesEventDatabaseImpl(context: Context): EventDatabaseImpl = EventDatabaseImpl.getDatabase(context)!!

        @BuzzBoosterScope
        @Provides
        fun providesLocalEventDataSource(eventDatabaseImpl: EventDatabaseImpl): LocalEventDataSource =
            LocalEventDataSource(eventDatabaseImpl)

        @BuzzBoosterScope
        @Provides
        fun bindsEventRepository(
            remoteDataSource: RemoteEventDataSource,
            localDataSource: LocalEventDataSource,
        ): EventRepository = EventRepositoryImpl(remoteDataSource, localDataSource)
    }
}
