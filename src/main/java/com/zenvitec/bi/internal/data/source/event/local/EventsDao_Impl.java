/*
 * Implements EventsDao on a Room database. Writes insert batches of EventEntity rows, and run
 * delete statements either keyed by an id list or bound to a timestamp and chunk size. Reads
 * return event lists and single counts. Each method wraps its work in a Callable run by
 * CoroutinesRoom.execute, so callers suspend on the Continuation. Write methods pass true to run
 * in a transaction and also open one explicitly, while reads pass a cancellation signal. Reused
 * statements (the insertion adapter, the shared delete statement and pooled RoomSQLiteQuery
 * objects) are released in finally blocks, so they go back to their pools even when a query
 * throws.
 */
package com.zenvitec.bi.internal.data.source.event.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvitec.bi.internal.data.model.event.EventEntity;
import com.goggles.Native;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDao_Impl implements EventsDao {
  // Database that every statement is compiled against and whose transactions bracket each write.
  private final RoomDatabase database;

  // Compiles its insert SQL once and binds each EventEntity to six positional parameters; only
  // insertEvent uses it.
  private final EntityInsertionAdapter<EventEntity> eventInsertionAdapter;

  // One compiled statement reused across calls through acquire and release; deleteStaleEvents
  // returns it after each use so the next call can reuse it.
  private final SharedSQLiteStatement deleteStaleEventsStatement;

  public EventsDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.eventInsertionAdapter = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        return Native.a("0000212a24230feb973be4576b9805eba80ffd07c42519a5585b7d9a2a324878cfa86e0e78666b644976a260cc9621e45709d3c6099c9d703fc6a3731b3c4a21a51f896f26fa839259a6e82527dfc40675eb4dc88e68499515a4e42079f9f0a0e8560231774c76dc20944eb56d28be1f3418b04535badf26b63377ce53422799ab0b894d");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        // Positions 1 to 6 are bound in the order id, unitId, type, name, attributes, createdAt,
        // so the insert SQL's placeholders must list its columns in that same order.
        stmt.bindLong(1, value.getId());
        // Nullable fields are bound as SQL NULL rather than skipped, so every position is set on
        // every row; id and createdAt have no null branch.
        if (value.getUnitId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUnitId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAttributes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttributes());
        }
        stmt.bindLong(6, value.getCreatedAt());
      }
    };
    this.deleteStaleEventsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return Native.a("0000212b0c6256404b22e572bc77f871b896d6c6eaef5389a8794b335fbf2a0cbfde72d5173dcd93b0225bd673fb6da7e23f96f5124501a98454f1112a015d5d6d05d2f0589f7cb172d7171754a6d6e6d8fac14c459299105a15a771bc4587563c93cd82");
      }
    };
  }

  // No type converters are needed, since every field is bound and read as a long, int or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs a statement built from a fixed prefix, one placeholder per list element and a fixed
  // suffix. For example, ids [4, 9, 12] yield three comma-separated ? markers bound to 4, 9 and 12
  // at positions 1 to 3. The statement is compiled on each call because its text varies with the
  // list length.
  @Override
  public Object deleteEvents(final List<Integer> ids, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(Native.a("0000212c0c6256404b22e572bc77f871b896d6c6eaef5389a8794b335fbf2a0cbfde72d59563a2dbab62655ff0659d61431e7604"));
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(Native.a("0000001123ef41507cfa37289f7209355304b25d"));
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // SQLite parameters are 1-based, so binding starts at 1 and advances once per element,
        // nulls included, which keeps positions aligned with the placeholders.
        int _argIndex = 1;
        for (Integer _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        // Changes commit only after setTransactionSuccessful; if execution throws, that call is
        // skipped and endTransaction rolls them back.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return Unit.INSTANCE;
      }
    }, continuation);
  }

  // Binds timestamp to parameter 1 and chunkSize to parameter 2 of the shared statement, then
  // executes it inside a transaction.
  @Override
  public Object deleteStaleEvents(final long timestamp, final int chunkSize,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteStaleEventsStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chunkSize);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          // Released after endTransaction and inside finally, so the shared statement is returned
          // even when execution throws.
          deleteStaleEventsStatement.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, continuation);
  }

  // Binds time and size to the query's two parameters and maps each returned row to an
  // EventEntity, in cursor order. The pooled RoomSQLiteQuery is acquired before execute but
  // released inside the callable's finally block, after the cursor closes.
  @Override
  public Object getEvents(final long time, final int size,
      Continuation<? super List<EventEntity>> continuation) {
    final String _sql = Native.a("0000212d0d83b9eb9f782f38375d577c2f520c8bb10d0342c469ea2f7066f048bb7dad11cffbbecadedac6791f7f01a441c44250ae2798427a21ffc7a710c798cd3a013316bee37b6b65456375e7b07697746290");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    // The cancellation signal lets CoroutinesRoom cancel the running query when the caller's
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<EventEntity>>() {
      @Override
      public List<EventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are resolved by name once, before the loop; getColumnIndexOrThrow
          // throws if the result set lacks a column instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, Native.a("0000061cb0d00ccc40d60dc708414b9aab774d98"));
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, Native.a("00002120fd7b680baf1682c2914cf40912455f40"));
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, Native.a("0000084ea80c6b1d660a0efc3f33971b22f31dde"));
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, Native.a("000008a4ce11488d438067f9ed6593070de7b2b4"));
          final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, Native.a("000020f229dfaed22fd6516322039d097fab9d9a"));
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, Native.a("00002121528d5857781b89d10ca4e5c17fe6ce2b"));
          // Presized to the row count; an empty result gives an empty list, not null.
          final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Long _tmpUnitId;
            // unitId, type, name and attributes are checked with isNull so that SQL NULL becomes
            // Java null; id and createdAt are read without that check.
            if (_cursor.isNull(_cursorIndexOfUnitId)) {
              _tmpUnitId = null;
            } else {
              _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAttributes;
            if (_cursor.isNull(_cursorIndexOfAttributes)) {
              _tmpAttributes = null;
            } else {
              _tmpAttributes = _cursor.getString(_cursorIndexOfAttributes);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new EventEntity(_tmpId,_tmpUnitId,_tmpType,_tmpName,_tmpAttributes,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, which returns the query object
          // to Room's pool whether mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reads column 0 of the first row as an Integer. The result is null when the query yields no row
  // or that value is NULL, so callers must handle null as well as 0.
  @Override
  public Object getEventsCount(final long time, Continuation<? super Integer> continuation) {
    final String _sql = Native.a("0000212e79e380e071b23d122725af89cfdbc1c4eae9b80acb7746ee26a405a6a0f1ca02af27682fa3fec68e754f1ac47a202e8f1411bb431b62a1e09e3b07fcc5bf477d96d1e5f1fc5a8676f0832e73e8ffab23");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same single-value read as getEventsCount, with timestamp bound to the only parameter of a
  // different query.
  @Override
  public Object getStaleEventsCount(final long timestamp, Continuation<? super Integer> continuation) {
    final String _sql = Native.a("0000212f79e380e071b23d122725af89cfdbc1c4eae9b80acb7746ee26a405a6a0f1ca027c379eb6204e4c203bd22aa5e15e7b369d098712ca1e3a7b7868b66dd759eff6");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Inserts every entity in the collection inside one transaction, so if any insert throws, none
  // of the rows are kept. An empty collection commits without writing anything.
  @Override
  public Object insertEvent(final Collection<EventEntity> events, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          eventInsertionAdapter.insert(events);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return Unit.INSTANCE;
      }
    }, continuation);
  }
}
