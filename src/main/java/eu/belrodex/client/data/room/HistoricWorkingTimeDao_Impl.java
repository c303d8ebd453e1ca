/*
 * Reads and writes rows of the historic_working_times table, one HistoricWorkingTime per row.
 * Writes go through adapters and shared statements built once in the constructor: a single-row
 * save replaces, a list save aborts, and deletes go by id, by cutoff day or on all rows. Each
 * write method runs in its own transaction and commits only if its statement completes. The two
 * reads, loadAll and current, run a query outside any transaction and map each row back to an
 * entity with the private cursor converter.
 */
package eu.belrodex.client.data.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.belrodex.client.data.pojos.database.HistoricWorkingTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Daily working times, one row per day. The date column is TEXT "yyyy-MM-dd" (see
 * HistoricWorkingTime), not a timestamp; deleteBefore compares it as text with the cutoff day
 * formatted the same way.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoricWorkingTimeDao_Impl implements HistoricWorkingTimeDao {
  // The database that runs every statement and transaction of this DAO.
  private final RoomDatabase __db;

  // Used by save(HistoricWorkingTime).
  private final EntityInsertionAdapter<HistoricWorkingTime> __insertionAdapterOfHistoricWorkingTime;

  // Used only for list saves; it differs from the first adapter only in how it handles conflicts.
  private final EntityInsertionAdapter<HistoricWorkingTime> __insertionAdapterOfHistoricWorkingTime_1;

  // Shared by delete and deleteAll(List); it binds only the id, so the other fields of the entity
  // are never compared.
  private final EntityDeletionOrUpdateAdapter<HistoricWorkingTime> __deletionAdapterOfHistoricWorkingTime;

  // Acquired and released around each deleteAll() call, so repeated calls reuse one statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Holds one placeholder, bound afresh with the cutoff day on each deleteBefore call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  // All adapters and statements are created here once; each call binds its values into them anew.
  public HistoricWorkingTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoricWorkingTime = new EntityInsertionAdapter<HistoricWorkingTime>(__db) {
      @Override
      protected String createQuery() {
        // As in HistoricAlarmNotIncreasingDao_Impl, a single-row save replaces any row with the
        // same id instead of failing, so saving a row read back from the table updates it.
        return "INSERT OR REPLACE INTO `historic_working_times` (`systemOn`,`heating`,`id`,`date`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HistoricWorkingTime value) {
        // Placeholders follow the column list of createQuery: 1 systemOn, 2 heating, 3 id, 4 date.
        stmt.bindLong(1, value.getSystemOn());
        stmt.bindLong(2, value.getHeating());
        // A null id is bound as NULL, because passing it to bindLong would unbox null and throw.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        // Bound as the same text that current and deleteBefore compare against.
        stmt.bindString(4, value.getDate());
      }
    };
    this.__insertionAdapterOfHistoricWorkingTime_1 = new EntityInsertionAdapter<HistoricWorkingTime>(__db) {
      @Override
      protected String createQuery() {
        // A list save aborts on a conflicting row, and the shared transaction keeps none of the
        // rows.
        return "INSERT OR ABORT INTO `historic_working_times` (`systemOn`,`heating`,`id`,`date`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HistoricWorkingTime value) {
        // Binds exactly as the single-row adapter does; only the conflict rule in createQuery
        // differs.
        stmt.bindLong(1, value.getSystemOn());
        stmt.bindLong(2, value.getHeating());
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        stmt.bindString(4, value.getDate());
      }
    };
    this.__deletionAdapterOfHistoricWorkingTime = new EntityDeletionOrUpdateAdapter<HistoricWorkingTime>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched on id only; an entity whose id is null matches no row.
        return "DELETE FROM `historic_working_times` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HistoricWorkingTime value) {
        // A null id binds NULL, which no `id = ?` comparison can equal.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes no arguments and removes every row in the table.
        final String _query = "delete from historic_working_times";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // date is TEXT "yyyy-MM-dd", which sorts as text in date order, so a text comparison with
        // the cutoff formatted the same way is a date comparison. Rows of the cutoff day are kept.
        final String _query = "DELETE FROM historic_working_times WHERE date < ?";
        return _query;
      }
    };
  }

  // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public void save(final HistoricWorkingTime temp) {
    // Fails fast when the calling thread is inside a suspending Room transaction, which this
    // blocking call cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoricWorkingTime.insert(temp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every row is inserted inside one transaction, so the list is saved whole or not at all. An
  // empty list commits a transaction that changes nothing.
  @Override
  public void save(final List<HistoricWorkingTime> temps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoricWorkingTime_1.insert(temps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Issues one delete by id per entity inside one transaction; entities whose id matches no row
  // are passed over without error.
  @Override
  public void deleteAll(final List<HistoricWorkingTime> temps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoricWorkingTime.handleMultiple(temps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HistoricWorkingTime it) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoricWorkingTime.handle(it);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction and released in the outer finally, so it goes
  // back for reuse even when the delete throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public List<HistoricWorkingTime> loadAll() {
    // Rows come back oldest day first, because the date text sorts in date order.
    final String _sql = "SELECT * FROM historic_working_times ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<HistoricWorkingTime> _result = new ArrayList<HistoricWorkingTime>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoricWorkingTime _item;
        _item = __entityCursorConverter_euBelrodexClientDataPojosDatabaseHistoricWorkingTime(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the row whose date text equals dateAsString exactly. It returns null when there is none,
  // and only the first match when several rows share that day. A null argument binds NULL, which
  // `date = ?` never equals, so the result is null.
  @Override
  public HistoricWorkingTime current(final String dateAsString) {
    final String _sql = "SELECT * FROM historic_working_times WHERE date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dateAsString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateAsString);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final HistoricWorkingTime _result;
      // An empty cursor means no row for that day, so the result is null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_euBelrodexClientDataPojosDatabaseHistoricWorkingTime(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Only the day survives formatting, so any time on day D gives the cutoff D. Rows of earlier
  // days are removed, and rows of D itself are kept even when the cutoff lies late in D.
  @Override
  public void deleteBefore(final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    // Formatted exactly as HistoricWorkingTime formats its date: "yyyy-MM-dd" in the default
    // time zone. A null cutoff binds NULL and deletes nothing.
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // A new formatter is made on each call rather than kept in a field shared between threads.
      _stmt.bindString(_argIndex, new SimpleDateFormat("yyyy-MM-dd").format(date));
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  // Builds a HistoricWorkingTime from the row the cursor is on. Columns are looked up by name.
  private HistoricWorkingTime __entityCursorConverter_euBelrodexClientDataPojosDatabaseHistoricWorkingTime(final Cursor cursor) {
    final HistoricWorkingTime _entity;
    // Columns are located by name, and a missing column throws instead of reading the wrong index.
    final int _cursorIndexOfSystemOn = CursorUtil.getColumnIndexOrThrow(cursor, "systemOn");
    final int _cursorIndexOfHeating = CursorUtil.getColumnIndexOrThrow(cursor, "heating");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    final long _tmpSystemOn;
    _tmpSystemOn = cursor.getLong(_cursorIndexOfSystemOn);
    final long _tmpHeating;
    _tmpHeating = cursor.getLong(_cursorIndexOfHeating);
    // Only systemOn and heating go through the constructor; id and date are set afterwards and
    // replace whatever the constructor gave them.
    _entity = new HistoricWorkingTime(_tmpSystemOn,_tmpHeating);
    final Long _tmpId;
    // Checked first so that a NULL id stays null instead of being read as a number.
    if (cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    _entity.setId(_tmpId);
    final String _tmpDate;
    _tmpDate = cursor.getString(_cursorIndexOfDate);
    _entity.setDate(_tmpDate);
    return _entity;
  }

  // Returns an empty list because every column maps to a long, a Long or a String without a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
