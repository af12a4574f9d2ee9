/*
 * Stores search suggestions in Room and streams the 10 newest as an RxJava Observable. The
 * constructor sets up a single insertion adapter on the shared database. saveSearchSuggestion runs
 * it in a transaction. getSearchSuggestions hands RxRoom a Callable that queries again and emits a
 * fresh list whenever the searchsuggestion table is invalidated, so each save results in a new
 * emission to subscribers.
 */
package com.lanrenor.demo.weather.repository.searchsuggestion;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrenor.demo.weather.model.SearchSuggestion;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SearchSuggestionDao_Impl implements SearchSuggestionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchSuggestion> __insertionAdapterOfSearchSuggestion;

  public SearchSuggestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchSuggestion = new EntityInsertionAdapter<SearchSuggestion>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL and any nonzero id is kept. OR REPLACE overwrites a row
        // whose constraints conflict, so saving an id that already exists replaces that
        // suggestion.
        return "INSERT OR REPLACE INTO `SearchSuggestion` (`id`,`suggestion`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchSuggestion value) {
        stmt.bindLong(1, value.getId());
        // A null suggestion goes through bindNull, since bindString does not accept null.
        if (value.getSuggestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSuggestion());
        }
      }
    };
  }

  @Override
  public void saveSearchSuggestion(SearchSuggestion searchSuggestion) {
    // The write is blocking, so it must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchSuggestion.insert(searchSuggestion);
      // The transaction commits only when this line is reached. An exception from the insert skips
      // it, and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<SearchSuggestion>> getSearchSuggestions() {
    // The lowercase table name still matches `SearchSuggestion`, because SQLite identifiers are
    // case-insensitive. At most 10 rows are returned, largest id first.
    final String _sql = "SELECT * FROM searchsuggestion ORDER BY id DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means no transaction wraps the query. RxRoom runs the callable at
    // subscription and again after each change to the listed table.
    return RxRoom.createObservable(__db, false, new String[]{"searchsuggestion"}, new Callable<List<SearchSuggestion>>() {
      @Override
      public List<SearchSuggestion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final List<SearchSuggestion> _result = new ArrayList<SearchSuggestion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchSuggestion _item;
            final int _tmpId;
            // The id is read as an int. A stored value outside the int range would not come back
            // intact.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSuggestion;
            _tmpSuggestion = _cursor.getString(_cursorIndexOfSuggestion);
            _item = new SearchSuggestion(_tmpId,_tmpSuggestion);
            _result.add(_item);
          }
          // An empty table produces an empty list, which is still emitted.
          return _result;
        } finally {
          // Closed even if reading a row throws, so repeated emissions do not leak cursors.
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
