/*
 * Room database for BI events, kept as one lazily built instance behind a volatile field and
 * double-checked locking. The first getDatabase call builds it with the given Context and
 * registers a migration from schema version 1 to 2. If the stored version is newer than the
 * code's, the data is dropped and recreated.
 */
package com.zenvitec.booster.internal.feature.bievent.infrastructure

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabase
import com.goggles.Native

abstract class BIEventDatabase : RoomDatabase(), EventDatabase {

    companion object {
        @Volatile
        var instance: BIEventDatabase? = null

        fun getDatabase(context: Context): BIEventDatabase? {
            if (instance == null) {
                // The migration object is built on every call that finds no instance, but only the
                // one passed to the builder inside the lock is used.
                val migrationVersionFrom1To2 = object : Migration(1, 2) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        database.execSQL(Native.a("00002447e1ff595476d764288d13306acebc6937caf6668ca47a13ddbb47a92c6a0d6c7eef17ca9742853f71888bf63562b80bd3faac14d7f04dbb0eca9cf5da3feab62294c073e56f9cd98a382bf136b53bed18"))
                    }
                }
                synchronized(BIEventDatabase::class) {
                    // The second check is needed because another thread may have built the
                    // instance while this one waited for the lock.
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            context,
                            BIEventDatabase::class.java,
                            Native.a("0000244847d6346111449932462d69d0f85edd622b5877c3a300a1c2cff46464cd11bf01")
                        )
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
