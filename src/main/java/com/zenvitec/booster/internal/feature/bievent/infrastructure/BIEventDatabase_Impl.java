/*
 * Room database implementation for BIEventDatabase at schema version 2, built around one validated
 * table. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks that
 * table and forwards lifecycle events to registered callbacks. The helper itself comes from the
 * configuration's sqliteOpenHelperFactory. The invalidation tracker watches the same table name,
 * clearAllTables empties it inside a transaction, and eventDao lazily builds one EventDao bound to
 * this database. All SQL text, names and messages are obtained at runtime from Native.a.
 */
package com.zenvitec.booster.internal.feature.bievent.infrastructure;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenvitec.booster.internal.feature.event.infrastructure.EventDao;
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDao_BIEventDatabase_Impl;
import com.goggles.Native;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BIEventDatabase_Impl extends BIEventDatabase {
  /**
   * Volatile so that the unlocked first check in eventDao() sees a fully built instance published
   * by another thread.
   */
  private volatile EventDao eventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version, which RoomOpenHelper compares with the on-disk version to
    // choose between create, migrate or destructive drop. The two trailing arguments are the
    // identity hash and the legacy hash that Room stores and checks on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Three statements run on a fresh database. Any change to the table must keep them, the
        // expectations in onValidateSchema and the identity hash consistent.
        _db.execSQL(Native.a("00002449ba6cee9d0341bcaa4da084a25ec0837a39985ff452aea573ff76bd8e705aae5ab3b2103be20d57852980c960eb9104bf57499c5193a4b3a7f55e0d8867c3b5e6ff8df070247bc2be6442955e113afb8a56da9ab49e7fe2091a12d2be9deba69d0fc29860b252cbabff9fcb0a80d291fe6b271c3cd4b45412d8c4c160d223035ed9936ed9edda3edf6fd2971543148a770ea2fec3393a7af5553fe725e47831570643b80f369c94dd1f8acaccaa33641e96437be3702eaac030d24c9ab01e4c086d3c6e0d602fbd338e61bcd2835bc0d3"));
        _db.execSQL(Native.a("0000244aba6cee9d0341bcaa4da084a25ec0837aa898c268ac67072f0973d1b4b9c335b7765490ffbfbcecbdacd52bc6850099cc12e4e449ca883cd505ed60aa9b1352f7fa643ef1b0b7f3015d73f7e9a7f92de7381fca5373887422707380c13fce92b9"));
        _db.execSQL(Native.a("0000244b24230feb973be4576b9805eba80ffd0732bb71f4e588ae6029c1bf664276240067c3ef32914478119fdb6ec878b080226d3334b736072e7f15d4f511ca14a2204bcdfd770d3573d55201cf368b12c29ecccf751da52a03c95fa17072e9c7fbfbcedac5e8c8fd77fbcd28adc6fa4bfbc8"));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive fallback. After the drop, each registered callback is told through
        // onDestructiveMigration; mCallbacks is null when none were added.
        _db.execSQL(Native.a("0000244c1da3f88c6234b2de6e27c4a9477670d9545b342645d6944ad36c23aef21b9345"));
        if (mCallbacks != null) {
          // The size is read once, and callbacks run in registration order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Reached after createAllTables has built the schema, so callbacks see the tables already
        // present.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker prepares change tracking on
        // this connection, and before user callbacks run, so that they can query through this
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Standard pre-migration step that drops full-text-search sync triggers before migrations
        // alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of the table, with six columns matching the map capacity. The fourth
        // Column argument is the primary-key position: 1 makes the first column the sole key, and
        // 0 leaves a column out of the key. The second column is nullable and the other five are
        // not null. The first four columns share one type value and the last two another.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(6);
        _columnsEvent.put(Native.a("0000244db0d00ccc40d60dc708414b9aab774d98"), new TableInfo.Column(Native.a("0000244db0d00ccc40d60dc708414b9aab774d98"), Native.a("0000244e88c86ff9875990a227d86db2848dfcae"), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put(Native.a("000023e4969a4508f7379ed4978e7c537ad7a2a7"), new TableInfo.Column(Native.a("000023e4969a4508f7379ed4978e7c537ad7a2a7"), Native.a("0000244e88c86ff9875990a227d86db2848dfcae"), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put(Native.a("000023cace11488d438067f9ed6593070de7b2b4"), new TableInfo.Column(Native.a("000023cace11488d438067f9ed6593070de7b2b4"), Native.a("0000244e88c86ff9875990a227d86db2848dfcae"), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put(Native.a("000023cb5672f7b2f5de93e7f27830152f7be36a"), new TableInfo.Column(Native.a("000023cb5672f7b2f5de93e7f27830152f7be36a"), Native.a("0000244e88c86ff9875990a227d86db2848dfcae"), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put(Native.a("0000244f528d5857781b89d10ca4e5c17fe6ce2b"), new TableInfo.Column(Native.a("0000244f528d5857781b89d10ca4e5c17fe6ce2b"), Native.a("00002450866cacce88dcac67b0ca0282d2ad70b1"), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put(Native.a("000024511dc9d4cba871d83abae1fb1eaf977c98"), new TableInfo.Column(Native.a("000024511dc9d4cba871d83abae1fb1eaf977c98"), Native.a("00002450866cacce88dcac67b0ca0282d2ad70b1"), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so adding either to the entity must be mirrored
        // here or validation fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo(Native.a("000024524b07b39bc1060ad01f49fefb0c46b86c"), _columnsEvent, _foreignKeysEvent, _indicesEvent);
        // Reads the live table of that name and compares columns, foreign keys and indices with
        // the expected TableInfo.
        final TableInfo _existingEvent = TableInfo.read(_db, Native.a("000024524b07b39bc1060ad01f49fefb0c46b86c"));
        if (!_infoEvent.equals(_existingEvent)) {
          // A mismatch yields an invalid result that carries the expected and found descriptions,
          // which RoomOpenHelper raises as an IllegalStateException when the database opens.
          return new RoomOpenHelper.ValidationResult(false, Native.a("00002453e1d2232b246aeb3e0309d013a3bfff2e0f8235933c613a4f1f600d5fc9c356ad254f9b8d510e05e4575e0eb98f87d16aa8d81d26c8803eac6236e519a408057f2132389339b489c5f4d31fc307656681b40c364586b96ab53a6228bb4d6719d2")
                  + _infoEvent + Native.a("000024549cb63cd9b0390c56d229024be002c14f") + _existingEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, Native.a("0000245804de0a5c806a4c51d0ebcdec402b2942a18a7bcb5f9fcdb4efdea3fbdbaf1d93a9c418ccf644edce063c4d57f4c6abb1"), Native.a("0000245908e5eed90e7125a180cad7dec1c5fca528cfc5a94b8d790212a145fa92f54505508a5eceb0e6fcf237df6ae8ba0b5840"));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so the tracker watches only the one table name passed in.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, Native.a("000024524b07b39bc1060ad01f49fefb0c46b86c"));
  }

  @Override
  public void clearAllTables() {
    // Both values are used only after the transaction ends: the query is run and closed each time,
    // and the statement runs only outside any transaction.
    final String _finallyStatement = Native.a("000024555ed894a7d14c98dcf457a5057a97d8a0");
    final String _finallyQuery = Native.a("000024566eabeaa52039f2a81a0d6029950b0ca49db470caeebcba63ffcc8a34751220cf");
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so either every row goes or none do. endTransaction in
      // the finally block rolls back if setTransactionSuccessful was not reached.
      super.beginTransaction();
      _db.execSQL(Native.a("000024570936c07cb7f88eb87d0286d4b7d32a633a9036cc89b81ad1f87e812c207d2bc9"));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query(_finallyQuery).close();
      // When clearAllTables is called inside an outer transaction, endTransaction only closes the
      // nested one, so the statement is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL(_finallyStatement);
      }
    }
  }

  @Override
  public EventDao eventDao() {
    // Fast path without the lock once the DAO exists.
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        // Checking again under the lock means two threads that both saw null still create only one
        // DAO.
        if(eventDao == null) {
          eventDao = new EventDao_BIEventDatabase_Impl(this);
        }
        return eventDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so version upgrades depend on migrations supplied to the
    // builder or on destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room uses this map when building the database to check that each converter class the DAO
    // requires has been supplied.
    _typeConvertersMap.put(EventDao.class, EventDao_BIEventDatabase_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
