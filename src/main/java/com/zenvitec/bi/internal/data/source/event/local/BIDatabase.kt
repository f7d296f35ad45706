/*
 * Room database for BI events that exposes EventsDao. createInstance derives the database file
 * name from instanceName, registers the 1→2 and 2→3 migrations, and falls back to destructive
 * recreation for any version change that has no registered migration path.
 */
package com.zenvitec.bi.internal.data.source.event.local

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.goggles.Native

import java.util.Locale

abstract class BIDatabase : RoomDatabase() {
    abstract fun eventDao(): EventsDao

    companion object {
        @JvmStatic
        fun createInstance(context: Context, instanceName: String): BIDatabase {
            var name = instanceName
            // An empty instanceName leaves name empty, so only the base prefix names the file. A
            // non-empty name gets an extra prefix and is lowercased, so names that differ only in
            // case open the same database.
            if (instanceName.isNotEmpty()) {
                name = Native.a("0000061be14f454ef2d675865c6521f5ab629a6a") + instanceName.lowercase(Locale.getDefault())
            }
            return Room.databaseBuilder(context,
                BIDatabase::class.java, Native.a("000020d13341a0e2d7164d53c57fea17418c638d") + name)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .fallbackToDestructiveMigration()
                .build()
        }

        /**
         * Each migration runs a single SQL statement against the open database.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(Native.a("000020ce256cb3f65ecb2e1093867ab68d252bfed9c809eaf1ff022795ec8d3621162691a6a7324ed84e540d37d9f6167d4b93c6"))
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(Native.a("000020cf4b6a5a5ff0b7aaaa3519613aa10bbe204ba1a40e299ecf5a18f1f826d9a20be1a437e8f36e8ab361dbbe05fb61d8b0fb5026c8c446a8abb43e3436c128ca5009920117b66b8a55aa284981d9829e2f2a"))
            }
        }
    }

}
