/*
 * Implements EventDao with Room over the database passed in. The constructor prepares an insert
 * adapter, a delete adapter and a shared delete statement. Each write method opens a transaction,
 * runs its adapter or statement and marks the transaction successful, so a batch is written
 * entirely or not at all. Both reads map cursor rows to EventLocalDto through the private query
 * helper.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * EventDao over the event table of BIEventDatabase.
 */
public final class EventDao_BIEventDatabase_Impl implements EventDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so inserting an event whose id exists overwrites the whole row.
   */
  private final EntityInsertionAdapter<EventLocalDto> __insertionAdapterOfEventLocalDto;

  /**
   * Deletes by id alone; the other fields of the passed entities are not compared.
   */
  private final EntityDeletionOrUpdateAdapter<EventLocalDto> __deletionAdapterOfEventLocalDto;

  /**
   * Kept for the life of the DAO so the compiled delete can be reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEventsCreatedBefore;

  public EventDao_BIEventDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventLocalDto = new EntityInsertionAdapter<EventLocalDto>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `event` (`id`,`user_id`,`name`,`values`,`created_at`,`retry_count`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, EventLocalDto entity) {
        statement.bindString(1, entity.getId());
        // user_id is the only nullable column, so it alone needs a null branch.
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getValues());
        statement.bindLong(5, entity.getCreatedAt());
        statement.bindLong(6, entity.getRetryCount());
      }
    };
    this.__deletionAdapterOfEventLocalDto = new EntityDeletionOrUpdateAdapter<EventLocalDto>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `event` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, EventLocalDto entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteEventsCreatedBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM event WHERE created_at < ?";
      }
    };
  }

  @Override
  public void insertEvents(final List<EventLocalDto> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventLocalDto.insert(events);
      // Without this mark, endTransaction rolls back, so an exception from insert undoes rows
      // already written in the batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvents(final List<EventLocalDto> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity inside the surrounding transaction; an id
      // not in the table deletes nothing.
      __deletionAdapterOfEventLocalDto.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEventsCreatedBefore(final long time) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, and the release in the finally below returns it even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventsCreatedBefore.acquire();
    _stmt.bindLong(1, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteEventsCreatedBefore.release(_stmt);
    }
  }

  @Override
  public EventLocalDto fetchEvent() {
    // LIMIT 1 yields at most one row, so the list has zero or one element.
    final List<EventLocalDto> _result = query("SELECT * FROM event ORDER BY created_at LIMIT 1");
    // An empty table gives null rather than an exception.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<EventLocalDto> fetchEvents() {
    return query("SELECT * FROM event ORDER BY created_at");
  }

  private List<EventLocalDto> query(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name; a missing column throws instead of reading the
      // wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final List<EventLocalDto> _result = new ArrayList<EventLocalDto>(_cursor.getCount());
      // Each row becomes one EventLocalDto, and a NULL user_id is kept as null.
      while (_cursor.moveToNext()) {
        _result.add(new EventLocalDto(
            _cursor.getString(_cursorIndexOfId),
            _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfValues),
            _cursor.getLong(_cursorIndexOfCreatedAt),
            _cursor.getLong(_cursorIndexOfRetryCount)));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees them even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
