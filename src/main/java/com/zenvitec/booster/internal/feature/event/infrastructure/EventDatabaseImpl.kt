/*
 * Keeps one process-wide Room database of event rows, built lazily by getDatabase under a lock on
 * the class. Room applies the 1-to-2 migration to older files and recreates the database on a
 * downgrade.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [EventLocalDto::class], version = 2, exportSchema = false)
internal abstract class EventDatabaseImpl : RoomDatabase(), EventDatabase {

    companion object {
        /**
         * Volatile so a database set by one thread is seen by other threads before they take the
         * lock.
         */
        @Volatile
        private var databaseInstance: EventDatabaseImpl? = null
        /**
         * Setting null makes the next getDatabase call build a fresh database; setting a value
         * makes getDatabase return that value.
         */
        var instance: EventDatabaseImpl?
            get() { return databaseInstance }
            set(value) { databaseInstance = value }

        fun getDatabase(context: Context): EventDatabaseImpl? {
            if (instance == null) {
                synchronized(EventDatabaseImpl::class) {
                    // Rechecked under the lock so two threads that both saw null build only one
                    // database.
                    if (instance == null) {
                        val migrationVersionFrom1To2 = object : Migration(1, 2) {
                            override fun migrate(database: SupportSQLiteDatabase) {
                                val sql = com.goggles.Native.a("00002447e1ff595476d764288d13306acebc6937caf6668ca47a13ddbb47a92c6a0d6c7eef17ca9742853f71888bf63562b80bd3faac14d7f04dbb0eca9cf5da3feab62294c073e56f9cd98a382bf136b53bed18")
                                database.execSQL(sql)
                            }
                        }
                        instance = Room.databaseBuilder(context, EventDatabaseImpl::class.java, com.goggles.Native.a("00002702dd9b6b4aa388f3d0075938d2c8fbb35a"))
                            .fallbackToDestructiveMigrationOnDowngrade()
                            .addMigrations(migrationVersionFrom1To2)
                            .build()
                    }
                }
            }
            return instance
        }
    }
}
