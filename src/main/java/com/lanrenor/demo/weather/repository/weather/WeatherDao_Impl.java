/*
 * Room DAO implementation over the WeatherResponse and Forecast tables. Saves go through insertion
 * adapters whose INSERT OR REPLACE statements bind each field by position; the weather list is
 * stored as one string through the shared WeatherConverter, and the nested Main is flattened into
 * the temp, minTemp and maxTemp columns. Each write runs in its own transaction on the
 * RoomDatabase passed in. Reads look up rows by name and return RxJava Observables from RxRoom
 * that rerun the query whenever their table changes, rebuilding entities with the same converter
 * and the reverse column mapping.
 */
package com.lanrenor.demo.weather.repository.weather;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrenor.demo.weather.model.Forecast;
import com.lanrenor.demo.weather.model.Main;
import com.lanrenor.demo.weather.model.Weather;
import com.lanrenor.demo.weather.model.WeatherConverter;
import com.lanrenor.demo.weather.model.WeatherResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class WeatherDao_Impl implements WeatherDao {
  /**
   * Database that every statement and transaction here runs on; the adapters and the shared delete
   * statement are built on it too.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WeatherResponse> __insertionAdapterOfWeatherResponse;

  /**
   * One converter serves both adapters and both readers, so the weather list is written and parsed
   * in the same string form.
   */
  private final WeatherConverter __weatherConverter = new WeatherConverter();

  private final EntityInsertionAdapter<Forecast> __insertionAdapterOfForecast;

  /**
   * Reusable DELETE statement; each use acquires it and then releases it, so repeated clears share
   * one compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearForecastTable;

  public WeatherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeatherResponse = new EntityInsertionAdapter<WeatherResponse>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes below: id 1, weather 2, name 3, date 4, temp 5,
        // minTemp 6, maxTemp 7. OR REPLACE overwrites a row whose key clashes instead of failing.
        return "INSERT OR REPLACE INTO `WeatherResponse` (`id`,`weather`,`name`,`date`,`temp`,`minTemp`,`maxTemp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherResponse value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __weatherConverter.fromWeatherList(value.getWeather());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getDate());
        final Main _tmpMain = value.getMain();
        // Either all three temperature columns get the Main values or, when there is no Main, all
        // three are NULL; the readers below treat all-NULL as no Main.
        if(_tmpMain != null) {
          stmt.bindDouble(5, _tmpMain.getTemp());
          stmt.bindDouble(6, _tmpMain.getMinTemp());
          stmt.bindDouble(7, _tmpMain.getMaxTemp());
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__insertionAdapterOfForecast = new EntityInsertionAdapter<Forecast>(__db) {
      @Override
      public String createQuery() {
        // No id column is written here: weather binds at 1, date 2, name 3, temp 4, minTemp 5,
        // maxTemp 6. Which existing row gets replaced depends on the table's key, which this
        // statement does not name.
        return "INSERT OR REPLACE INTO `Forecast` (`weather`,`date`,`name`,`temp`,`minTemp`,`maxTemp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Forecast value) {
        final String _tmp;
        _tmp = __weatherConverter.fromWeatherList(value.getWeather());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Here the date is a nullable string bound as text, unlike the long date of
        // WeatherResponse.
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final Main _tmpMain = value.getMain();
        if(_tmpMain != null) {
          stmt.bindDouble(4, _tmpMain.getTemp());
          stmt.bindDouble(5, _tmpMain.getMinTemp());
          stmt.bindDouble(6, _tmpMain.getMaxTemp());
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    this.__preparedStmtOfClearForecastTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every Forecast row is deleted.
        final String _query = "DELETE FROM Forecast";
        return _query;
      }
    };
  }

  @Override
  public void saveWeatherData(final WeatherResponse weather) {
    // Rejects the call if a suspending transaction is open, before any transaction is begun here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeatherResponse.insert(weather);
      // The commit happens only if this line is reached; if insert throws, endTransaction in
      // finally rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveForecastData(final List<Forecast> forecast) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so an exception part way through leaves none of it
      // saved; an empty list inserts nothing.
      __insertionAdapterOfForecast.insert(forecast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearForecastTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in finally, so it goes back
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearForecastTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearForecastTable.release(_stmt);
    }
  }

  @Override
  public Observable<WeatherResponse> getWeatherData(final String city) {
    final String _sql = "SELECT * FROM WeatherResponse WHERE name = ?";
    // Pooled query with one argument slot. It stays bound and is released only in finalize below,
    // because every rerun of the Observable reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null city binds NULL, and name = NULL is never true in SQL, so the query then matches no
    // row.
    if (city == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, city);
    }
    // Reruns call() on each change to the WeatherResponse table, outside a transaction (false). A
    // null result is dropped, so a city with no row emits nothing rather than null.
    return RxRoom.createObservable(__db, false, new String[]{"WeatherResponse"}, new Callable<WeatherResponse>() {
      @Override
      public WeatherResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so the SELECT * order does not matter; a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "weather");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
          final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
          final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
          final WeatherResponse _result;
          // Only the first matching row is read. Further rows with the same name are ignored, and
          // no row gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<Weather> _tmpWeather;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfWeather);
            _tmpWeather = __weatherConverter.toWeatherList(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final Main _tmpMain;
            // Main is rebuilt unless all three temperature columns are NULL, mirroring how bind
            // wrote them.
            if (! (_cursor.isNull(_cursorIndexOfTemp) && _cursor.isNull(_cursorIndexOfMinTemp) && _cursor.isNull(_cursorIndexOfMaxTemp))) {
              final double _tmpTemp;
              _tmpTemp = _cursor.getDouble(_cursorIndexOfTemp);
              final double _tmpMinTemp;
              _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
              final double _tmpMaxTemp;
              _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
              _tmpMain = new Main(_tmpTemp,_tmpMinTemp,_tmpMaxTemp);
            }  else  {
              _tmpMain = null;
            }
            // The constructor order is id, weather, main, name, date, which differs from the
            // column order.
            _result = new WeatherResponse(_tmpId,_tmpWeather,_tmpMain,_tmpName,_tmpDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back only when this Callable is finalized, not when a subscriber
      // disposes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<Forecast>> getForecastData(final String city) {
    final String _sql = "SELECT * FROM Forecast WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (city == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, city);
    }
    return RxRoom.createObservable(__db, false, new String[]{"Forecast"}, new Callable<List<Forecast>>() {
      @Override
      public List<Forecast> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "weather");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
          final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
          final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
          // Sized to the row count; with no rows the empty list is still emitted, unlike the null
          // result of getWeatherData.
          final List<Forecast> _result = new ArrayList<Forecast>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row in order.
          while(_cursor.moveToNext()) {
            final Forecast _item;
            final List<Weather> _tmpWeather;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfWeather);
            _tmpWeather = __weatherConverter.toWeatherList(_tmp);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Main _tmpMain;
            if (! (_cursor.isNull(_cursorIndexOfTemp) && _cursor.isNull(_cursorIndexOfMinTemp) && _cursor.isNull(_cursorIndexOfMaxTemp))) {
              final double _tmpTemp;
              _tmpTemp = _cursor.getDouble(_cursorIndexOfTemp);
              final double _tmpMinTemp;
              _tmpMinTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
              final double _tmpMaxTemp;
              _tmpMaxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
              _tmpMain = new Main(_tmpTemp,_tmpMinTemp,_tmpMaxTemp);
            }  else  {
              _tmpMain = null;
            }
            _item = new Forecast(_tmpMain,_tmpWeather,_tmpDate,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
