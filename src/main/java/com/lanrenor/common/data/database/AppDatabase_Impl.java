/*
 * Room database holding search suggestions, current weather, forecasts and hello responses at
 * schema version 1. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * validates and opens the schema, and the helper it returns serves every read and write. The DAO
 * getters each build their DAO once against this database and then reuse it.
 * createInvalidationTracker names the four tables whose changes observers can follow.
 * clearAllTables empties those same tables in one transaction and then compacts the file.
 */
package com.lanrenor.common.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanrenor.demo.weather.repository.grpc.GrpcDao;
import com.lanrenor.demo.weather.repository.grpc.GrpcDao_Impl;
import com.lanrenor.demo.weather.repository.searchsuggestion.SearchSuggestionDao;
import com.lanrenor.demo.weather.repository.searchsuggestion.SearchSuggestionDao_Impl;
import com.lanrenor.demo.weather.repository.weather.WeatherDao;
import com.lanrenor.demo.weather.repository.weather.WeatherDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field stays null until its getter first runs; volatile lets the unlocked fast path in
  // the getter see a fully built instance that another thread published.
  private volatile SearchSuggestionDao _searchSuggestionDao;

  private volatile WeatherDao _weatherDao;

  private volatile GrpcDao _grpcDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. The two strings after the delegate are the identity hash
    // and a legacy hash; the identity hash is the same value createAllTables writes into
    // room_master_table, and Room compares the two on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes a repeated run harmless. SearchSuggestion and HelloResponse ids are
        // AUTOINCREMENT, so the database assigns them, while a WeatherResponse row keeps whatever
        // id its entity carries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchSuggestion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `suggestion` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeatherResponse` (`id` INTEGER NOT NULL, `weather` TEXT NOT NULL, `name` TEXT NOT NULL, `date` INTEGER NOT NULL, `temp` REAL NOT NULL, `minTemp` REAL NOT NULL, `maxTemp` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Forecast is keyed on the pair (date, name): rows for the same name on different dates
        // coexist, while a second row with the same date and name collides with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Forecast` (`weather` TEXT NOT NULL, `date` TEXT NOT NULL, `name` TEXT NOT NULL, `temp` REAL NOT NULL, `minTemp` REAL NOT NULL, `maxTemp` REAL NOT NULL, PRIMARY KEY(`date`, `name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HelloResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in one fixed row; INSERT OR REPLACE keeps it to that single row
        // when run again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[]{42, "37ce8ac6c97344d66d61ff78f230530b"});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables, not room_master_table; callbacks hear of the
        // destructive migration after the tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `SearchSuggestion`");
        _db.execSQL("DROP TABLE IF EXISTS `WeatherResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `Forecast`");
        _db.execSQL("DROP TABLE IF EXISTS `HelloResponse`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs for a newly created database and passes it to each registered callback.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before any callback runs, so a callback's
        // onOpen can already query through this database.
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
        // Clears any FTS sync triggers before migration steps run; onPostMigrate has nothing to
        // restore.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table from its entity and compares it with what
        // TableInfo.read finds in the file; the first mismatch ends the check with a message
        // holding both shapes. In each Column the boolean is NOT NULL, and the number is the
        // column's position in the primary key, or 0 when it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsSearchSuggestion = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchSuggestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchSuggestion.put("suggestion", new TableInfo.Column("suggestion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchSuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchSuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchSuggestion = new TableInfo("SearchSuggestion", _columnsSearchSuggestion, _foreignKeysSearchSuggestion, _indicesSearchSuggestion);
        final TableInfo _existingSearchSuggestion = TableInfo.read(_db, "SearchSuggestion");
        if (! _infoSearchSuggestion.equals(_existingSearchSuggestion)) {
          // The message names the table and its entity class, so a failed migration points at the
          // entity the table must match.
          return new RoomOpenHelper.ValidationResult(false, "SearchSuggestion(com.lanrenor.demo.weather.model.SearchSuggestion).\n"
                  + " Expected:\n" + _infoSearchSuggestion + "\n"
                  + " Found:\n" + _existingSearchSuggestion);
        }
        final HashMap<String, TableInfo.Column> _columnsWeatherResponse = new HashMap<String, TableInfo.Column>(7);
        _columnsWeatherResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherResponse.put("weather", new TableInfo.Column("weather", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherResponse.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherResponse.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherResponse.put("temp", new TableInfo.Column("temp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherResponse.put("minTemp", new TableInfo.Column("minTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherResponse.put("maxTemp", new TableInfo.Column("maxTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeatherResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeatherResponse = new TableInfo("WeatherResponse", _columnsWeatherResponse, _foreignKeysWeatherResponse, _indicesWeatherResponse);
        final TableInfo _existingWeatherResponse = TableInfo.read(_db, "WeatherResponse");
        if (! _infoWeatherResponse.equals(_existingWeatherResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "WeatherResponse(com.lanrenor.demo.weather.model.WeatherResponse).\n"
                  + " Expected:\n" + _infoWeatherResponse + "\n"
                  + " Found:\n" + _existingWeatherResponse);
        }
        final HashMap<String, TableInfo.Column> _columnsForecast = new HashMap<String, TableInfo.Column>(6);
        _columnsForecast.put("weather", new TableInfo.Column("weather", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1 and 2 record the composite key order, date then name, as created in
        // createAllTables.
        _columnsForecast.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForecast.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForecast.put("temp", new TableInfo.Column("temp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForecast.put("minTemp", new TableInfo.Column("minTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForecast.put("maxTemp", new TableInfo.Column("maxTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForecast = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForecast = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForecast = new TableInfo("Forecast", _columnsForecast, _foreignKeysForecast, _indicesForecast);
        final TableInfo _existingForecast = TableInfo.read(_db, "Forecast");
        if (! _infoForecast.equals(_existingForecast)) {
          return new RoomOpenHelper.ValidationResult(false, "Forecast(com.lanrenor.demo.weather.model.Forecast).\n"
                  + " Expected:\n" + _infoForecast + "\n"
                  + " Found:\n" + _existingForecast);
        }
        final HashMap<String, TableInfo.Column> _columnsHelloResponse = new HashMap<String, TableInfo.Column>(2);
        _columnsHelloResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelloResponse.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHelloResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHelloResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHelloResponse = new TableInfo("HelloResponse", _columnsHelloResponse, _foreignKeysHelloResponse, _indicesHelloResponse);
        final TableInfo _existingHelloResponse = TableInfo.read(_db, "HelloResponse");
        if (! _infoHelloResponse.equals(_existingHelloResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "HelloResponse(com.lanrenor.demo.weather.model.grpc.HelloResponse).\n"
                  + " Expected:\n" + _infoHelloResponse + "\n"
                  + " Found:\n" + _existingHelloResponse);
        }
        // All four tables matched, so a true result with no message lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "37ce8ac6c97344d66d61ff78f230530b", "fc4cabb012ac074045562643237aadd5");
    // The file name comes from the configuration; Room passes a null name for an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory from the configuration picks the SQLite implementation, and the callback
    // built above drives its create, upgrade and open events.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so only the four listed tables are tracked; room_master_table is left
    // out.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchSuggestion","WeatherResponse","Forecast","HelloResponse");
  }

  @Override
  public void clearAllTables() {
    // Room throws when this runs on the main thread, unless main-thread queries were allowed when
    // the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure midway rolls back and leaves every
      // table as it was.
      super.beginTransaction();
      // DELETE keeps SQLite's AUTOINCREMENT counters, so after clearing, a new SearchSuggestion
      // gets the id after the highest one ever used, e.g. 6 after ids 1 to 5, not 1.
      _db.execSQL("DELETE FROM `SearchSuggestion`");
      _db.execSQL("DELETE FROM `WeatherResponse`");
      _db.execSQL("DELETE FROM `Forecast`");
      _db.execSQL("DELETE FROM `HelloResponse`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction even when a delete failed. The checkpoint copies the write-ahead
      // log into the main file, and VACUUM then shrinks the file. VACUUM is skipped while a
      // transaction is still open, e.g. when clearAllTables was called inside an outer one,
      // because SQLite refuses it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // None of the three DAOs needs a type converter, so each maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchSuggestionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WeatherDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GrpcDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public SearchSuggestionDao searchSuggestionDao() {
    // Double-checked locking: the unlocked check serves the common case, and the second check
    // under the lock stops two threads that both saw null from building two DAOs.
    if (_searchSuggestionDao != null) {
      return _searchSuggestionDao;
    } else {
      synchronized(this) {
        if(_searchSuggestionDao == null) {
          _searchSuggestionDao = new SearchSuggestionDao_Impl(this);
        }
        return _searchSuggestionDao;
      }
    }
  }

  @Override
  public WeatherDao weatherDao() {
    if (_weatherDao != null) {
      return _weatherDao;
    } else {
      // Same pattern as searchSuggestionDao; all three getters lock on this database object.
      synchronized(this) {
        if(_weatherDao == null) {
          _weatherDao = new WeatherDao_Impl(this);
        }
        return _weatherDao;
      }
    }
  }

  @Override
  public GrpcDao grpcDao() {
    if (_grpcDao != null) {
      return _grpcDao;
    } else {
      synchronized(this) {
        if(_grpcDao == null) {
          _grpcDao = new GrpcDao_Impl(this);
        }
        return _grpcDao;
      }
    }
  }
}
