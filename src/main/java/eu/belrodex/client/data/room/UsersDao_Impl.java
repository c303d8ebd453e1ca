/*
 * Stores, clears and reads the users row in Room. The constructor builds an insertion adapter and
 * a shared delete statement once; save and deleteAll reuse them, each inside its own transaction.
 * get, getSureItExists and suscribeToUser all run the same LIMIT 1 query and pass the first row
 * through one private cursor converter, giving null when the table has no row. suscribeToUser
 * wraps that query in LiveData driven by the database's invalidation tracker, so observers receive
 * a freshly read User after writes to users.
 */
package eu.belrodex.client.data.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.belrodex.client.data.pojos.database.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the single users row. Only the four table columns are stored; premium and
 * premiumUntil are not columns and read back with their defaults.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UsersDao_Impl implements UsersDao {
  private final RoomDatabase __db;

  // Built once and reused by every save; createQuery and bind together decide how a User fills the
  // four insert parameters.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UsersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        // A save with the id of a stored user replaces that row.
        return "INSERT OR REPLACE INTO `users` (`id`,`extraUserId`,`email`,`jwtToken`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        // Positions 1 to 4 must stay in step with the column order in the insert query above.
        stmt.bindLong(1, value.getId());
        // extraUserId and email are nullable and go in as SQL NULL when absent.
        if (value.getExtraUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExtraUserId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        // jwtToken is bound with no null check, so a User must carry a non-null token before it is
        // saved.
        stmt.bindString(4, value.getJwtToken());
      }
    };
    // Shared so deleteAll can reuse one compiled statement through acquire and release instead of
    // compiling it each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from users";
        return _query;
      }
    };
  }

  @Override
  public void save(final User user) {
    __db.assertNotSuspendingTransaction();
    // Only setTransactionSuccessful before endTransaction commits the insert; if insert throws,
    // that step is skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, so it returns to the shared pool even when
    // the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public User get() {
    final String _sql = "SELECT * FROM users LIMIT 1";
    // Zero bind arguments; the acquired query object is released in finally right after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final User _result;
      // null when the table is empty.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_euBelrodexClientDataPojosDatabaseUser(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User getSureItExists() {
    // Runs the same query and mapping as get, with no extra check behind the name.
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final User _result;
      // As in ThermostatDao_Impl, an empty table still gives null here.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_euBelrodexClientDataPojosDatabaseUser(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<User> suscribeToUser() {
    final String _sql = "SELECT * FROM users LIMIT 1";
    // Acquired once and reused by every re-run of the callable below, so it cannot be released
    // after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs after each write to users while observed; emits null once the table is empty.
    return __db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final User _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_euBelrodexClientDataPojosDatabaseUser(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement has to outlive the run for later
          // invalidations.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement is released only when the callable itself is finalized.
        _statement.release();
      }
    });
  }

  // Builds a User from the row the cursor is on. Columns are looked up by name.
  private User __entityCursorConverter_euBelrodexClientDataPojosDatabaseUser(final Cursor cursor) {
    final User _entity;
    // Each lookup throws if the column is absent, so the query must keep selecting all four
    // columns by these names.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfExtraUserId = CursorUtil.getColumnIndexOrThrow(cursor, "extraUserId");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
    final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(cursor, "jwtToken");
    _entity = new User();
    final int _tmpId;
    // id and jwtToken are read without a null check, while extraUserId and email keep a stored
    // NULL as null.
    _tmpId = cursor.getInt(_cursorIndexOfId);
    _entity.setId(_tmpId);
    final Integer _tmpExtraUserId;
    if (cursor.isNull(_cursorIndexOfExtraUserId)) {
      _tmpExtraUserId = null;
    } else {
      _tmpExtraUserId = cursor.getInt(_cursorIndexOfExtraUserId);
    }
    _entity.setExtraUserId(_tmpExtraUserId);
    final String _tmpEmail;
    if (cursor.isNull(_cursorIndexOfEmail)) {
      _tmpEmail = null;
    } else {
      _tmpEmail = cursor.getString(_cursorIndexOfEmail);
    }
    _entity.setEmail(_tmpEmail);
    final String _tmpJwtToken;
    _tmpJwtToken = cursor.getString(_cursorIndexOfJwtToken);
    _entity.setJwtToken(_tmpJwtToken);
    return _entity;
  }

  // Empty because every column maps straight to an int, Integer or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
