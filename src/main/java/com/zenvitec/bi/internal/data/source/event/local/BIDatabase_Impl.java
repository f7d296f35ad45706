/*
 * Room database implementation for a single events table at schema version 3. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops, opens and validates the schema, and passes
 * it to the configured SQLite helper factory. onOpen stores the connection in mDatabase and starts
 * the invalidation tracker, which watches only the events table. clearAllTables empties it inside
 * a transaction. The EventsDao instance is created lazily, once per database object.
 */
package com.zenvitec.bi.internal.data.source.event.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.goggles.Native;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class BIDatabase_Impl extends BIDatabase {
  /**
   * It is volatile so that a thread reading it outside the lock in eventDao sees a fully
   * constructed DAO.
   */
  private volatile EventsDao _eventsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version number 3 is compared with the stored schema version. A mismatch makes
    // RoomOpenHelper run the configured migrations or, where destructive migration is allowed,
    // dropAllTables followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The four statements run in this order on a new database. Later statements may depend on
        // objects that earlier ones created.
        _db.execSQL(Native.a("000020d36c21485daeb84f189b14b53776b27a06df8b4f9223bf7cff171fd8b8fd30f4c148736fbecf93de8aaa691e1bc3830b9e3e9f5a842e6285b74c2250ba4e08d838d5a91df96bbfb67e97a40fe0dc728a9f5672d616e37b45c28a8879bf552b36b60642dcc8a135da2b938c77dcc9d5b421b9b85df066d880ac127a5661ec97ec43e260c6ffbfa82f7f41c2c2c13fdcf0f55bffd2dddb664bf666f08ce344a6241a5af5aa1ec235675a2ca01b0aadd7d5a0451ae8fe6d99844b2c80e2f1e13c4b11"));
        _db.execSQL(Native.a("000020d44b6a5a5ff0b7aaaa3519613aa10bbe20e7513ad6d07fddd19ac8a42a7d88979ac99a958bb18d74e9659d0cb698a3bc832d446acf7a1e9b6c25252ad5ba0439dd473bbb3a279b8758628329c1c4b96025"));
        _db.execSQL(Native.a("000013fe6c21485daeb84f189b14b53776b27a06ddfe0d39826dc42175796979d58b8117088160389395fd49dc37ed3a77951ff5fae7c311aed343567d844bd98ab22ab657325e1fc5371ea3e4012a49573c44caf9fafd49fcbb9bbc50df6145da011e78"));
        _db.execSQL(Native.a("000020d526b09e1fa9e9fca65aa83889d502fb078faa77e2b7f658c1e1d049caef291ad3a2a0599071c961805173929677b9942d7578618d0841d1b5f2ab4103b1509000587921431d72ee647215c6b3a25260090af77bce6302e98839a178c41d33ff4c3b64d9a24dd488d8d42c1033772d619f"));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // A single statement removes the table, and then each registered callback is told that a
        // destructive migration happened.
        _db.execSQL(Native.a("000020d6e4123e8e1e97592323a5e649a5dd8a44d8b5dc430fe4951505ef8ed988dda994"));
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised, because the
        // tracker works through this connection.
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
        // Room's FTS sync triggers are dropped before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected layout of the events table has six columns. The Column arguments are name,
        // SQL type, not-null flag, primary-key position, default value and origin.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(6);
        // This is the only column with primary-key position 1, so it is the sole primary key, and
        // it is not-null.
        _columnsEvents.put(Native.a("000005e8900c7390c4a54626e81c8b9240472bb6"), new TableInfo.Column(Native.a("000005e8900c7390c4a54626e81c8b9240472bb6"), Native.a("00000c784244d7ff445caa1a0097073edfebd258"), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put(Native.a("000020b727072dab6b81b2d176c22bed6842fb98"), new TableInfo.Column(Native.a("000020b727072dab6b81b2d176c22bed6842fb98"), Native.a("00000c784244d7ff445caa1a0097073edfebd258"), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put(Native.a("00000812dd06db1f02dc087e8d0f5fdb16cb44da"), new TableInfo.Column(Native.a("00000812dd06db1f02dc087e8d0f5fdb16cb44da"), Native.a("000014379c3ef42c57ac887281babdf1de378ff4"), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put(Native.a("00000862849eafd5b797f61c6385c8d83909a9bc"), new TableInfo.Column(Native.a("00000862849eafd5b797f61c6385c8d83909a9bc"), Native.a("000014379c3ef42c57ac887281babdf1de378ff4"), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put(Native.a("000020a5cfeb13f4c55f645169ee5f46d7c05ac1"), new TableInfo.Column(Native.a("000020a5cfeb13f4c55f645169ee5f46d7c05ac1"), Native.a("000014379c3ef42c57ac887281babdf1de378ff4"), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This is the only other not-null column.
        _columnsEvents.put(Native.a("000020b8dd9b2779bc3928a441f4f05fd09d4777"), new TableInfo.Column(Native.a("000020b8dd9b2779bc3928a441f4f05fd09d4777"), Native.a("00000c784244d7ff445caa1a0097073edfebd258"), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        // There are no foreign keys and one index, which is non-unique and covers the same single
        // column as the last entry above.
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(1);
        _indicesEvents.add(new TableInfo.Index(Native.a("000020d715b055e7c33f87240e9e32b643b8f7853daf1fedd48de845ca25473a5577fa0d"), false, Arrays.asList(Native.a("000020b8dd9b2779bc3928a441f4f05fd09d4777")), Arrays.asList(Native.a("000013aa6a9605e02622986f46c3ee3b6636e81f"))));
        final TableInfo _infoEvents = new TableInfo(Native.a("000020d846ba7248c932e85c0130fbf5f375637a"), _columnsEvents, _foreignKeysEvents, _indicesEvents);
        // The actual layout is read from the open database and compared with the expected one. Any
        // difference in columns, keys or indices counts as a mismatch.
        final TableInfo _existingEvents = TableInfo.read(_db, Native.a("000020d846ba7248c932e85c0130fbf5f375637a"));
        if (! _infoEvents.equals(_existingEvents)) {
          // A false result makes Room fail the open, with a message giving the expected layout
          // followed by the found one.
          return new RoomOpenHelper.ValidationResult(false, Native.a("000020d95c01c594d1c1921fa67afefcac42d5e0d433735bb3507da665f211cdf65f5c8c42fb44f0885b23eb71f8ad278ed90a041d39f5f68f43b93fd6362a9b8fb99297") + _infoEvents + Native.a("00001644fd70b1e0264de950bbf64abb68254d98") + _existingEvents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, Native.a("000020db2bf9379e7784efa9cc4b409777d74f7b1d219494fd78becc265f0ba7ddf4feec347baa3afae3f2f6fc171733593177de"), Native.a("000020dca2fcee38727347a749da0d6f75f3056b520f88acd35dc462dbf5923caec51a27d26ff4169d0e90caa4df070da4faeb4d"));
    // The database file name comes from the configuration, and the callback above is attached so
    // the factory's helper drives create, upgrade and open through RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so the tracker watches just the one named table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, Native.a("000020d846ba7248c932e85c0130fbf5f375637a"));
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, because the deletes below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting inside a transaction makes the clear all-or-nothing.
      super.beginTransaction();
      _db.execSQL(Native.a("000020da5d8c0e6dbc8a2f7f7b98b26001ea665564d99e09ad93100d22dc03599df763af"));
      super.setTransactionSuccessful();
    } finally {
      // The cleanup runs whether or not the delete succeeded. Ending the transaction first lets
      // the query that follows run outside it, and its cursor is closed at once.
      super.endTransaction();
      _db.query(Native.a("0000166f789b2f01b7ed1e10e588fe5635c8e1133c45fe022b1cbedb4063f844e6ccbc0d")).close();
      // The last statement runs only once the connection is outside every transaction, so it is
      // skipped when this call is nested in an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL(Native.a("0000166eb1ec37b8a715abd3acf1a3e2abcb941a"));
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's converter list is reported so that Room can check all required type converters
    // were supplied.
    _typeConvertersMap.put(EventsDao.class, EventsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are defined, so version changes rely only on the migrations in the
    // configuration.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public EventsDao eventDao() {
    // The fast path skips locking once the DAO exists. The second null check inside the lock stops
    // two threads from each creating one.
    if (_eventsDao != null) {
      return _eventsDao;
    } else {
      synchronized(this) {
        if(_eventsDao == null) {
          _eventsDao = new EventsDao_Impl(this);
        }
        return _eventsDao;
      }
    }
  }
}
