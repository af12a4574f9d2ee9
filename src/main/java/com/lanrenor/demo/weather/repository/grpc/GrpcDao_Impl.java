/*
 * Stores HelloResponse rows in a Room database and exposes the 50 newest as LiveData. The
 * constructor builds one insertion adapter bound to the shared RoomDatabase. saveHelloResponse
 * runs that adapter inside a transaction. getHelloResponseList wraps a read query in a Callable
 * that the invalidation tracker runs again whenever the HelloResponse table changes, so saves made
 * through this class reach active observers.
 */
package com.lanrenor.demo.weather.repository.grpc;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrenor.demo.weather.model.grpc.HelloResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class GrpcDao_Impl implements GrpcDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so its compiled statement is shared
   * across calls.
   */
  private final EntityInsertionAdapter<HelloResponse> __insertionAdapterOfHelloResponse;

  public GrpcDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHelloResponse = new EntityInsertionAdapter<HelloResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL when the id is 0 and leaves any other id, such as 7, as is. OR
        // REPLACE then overwrites an existing row that conflicts on a constraint instead of
        // failing.
        return "INSERT OR REPLACE INTO `HelloResponse` (`id`,`message`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HelloResponse value) {
        stmt.bindLong(1, value.getId());
        // A null message must go through bindNull, because bindString does not accept null.
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
      }
    };
  }

  @Override
  public void saveHelloResponse(HelloResponse helloResponse) {
    // Rejects calls made inside a suspending transaction, where this blocking write would not
    // belong to that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHelloResponse.insert(helloResponse);
      // Reached only if the insert did not throw. The finally block then commits, and otherwise it
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<HelloResponse>> getHelloResponseList() {
    // Highest id first, capped at 50 rows, so older rows stay in the table but drop out of the
    // list.
    final String _sql = "SELECT * FROM HelloResponse ORDER BY HelloResponse.id DESC LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query runs outside a transaction. Listing "HelloResponse" makes the
    // callable run again after every write to that table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"HelloResponse"}, false, new Callable<List<HelloResponse>>() {
      @Override
      public List<HelloResponse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop, and the call throws if a
          // column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          // The cursor's row count presizes the list. An empty table yields an empty list, not
          // null.
          final List<HelloResponse> _result = new ArrayList<HelloResponse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HelloResponse _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item = new HelloResponse(_tmpId,_tmpMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that a failed row read does not leak the cursor.
          _cursor.close();
        }
      }

      // The query is reused on every invalidation, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
