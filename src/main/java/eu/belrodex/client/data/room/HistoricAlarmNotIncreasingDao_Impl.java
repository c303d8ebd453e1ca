/*
 * Room data access for the historic_temperatures_alarm_not_increasing table, whose rows hold a
 * temperature, a nullable id and a date stored as a long through GeneralConverters. The
 * constructor prepares two insert adapters, one delete adapter and two shared delete statements
 * once per database. Every write asserts that no suspending transaction is active and runs between
 * beginTransaction and endTransaction, so an exception rolls the write back. The three read
 * methods bind their arguments, query through DBUtil, map each cursor row into a new entity and
 * close the cursor and release the query in finally blocks.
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

import eu.belrodex.client.data.pojos.database.HistoricTemperatureAlarmNotIncreasing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoricAlarmNotIncreasingDao_Impl implements HistoricAlarmNotIncreasingDao {
  private final RoomDatabase __db;

  // Used by the single-entity save. OR REPLACE makes a row that conflicts on a unique or primary
  // key overwrite the existing row instead of failing.
  private final EntityInsertionAdapter<HistoricTemperatureAlarmNotIncreasing> __insertionAdapterOfHistoricTemperatureAlarmNotIncreasing;

  // Used by the list save. OR ABORT makes a conflicting row throw. Because the list is inserted
  // inside one transaction, the whole batch is then rolled back.
  private final EntityInsertionAdapter<HistoricTemperatureAlarmNotIncreasing> __insertionAdapterOfHistoricTemperatureAlarmNotIncreasing_1;

  // Matches rows by id only. An entity with a null id binds NULL, and `id = NULL` is never true,
  // so such an entity deletes nothing.
  private final EntityDeletionOrUpdateAdapter<HistoricTemperatureAlarmNotIncreasing> __deletionAdapterOfHistoricTemperatureAlarmNotIncreasing;

  // Shared statements are compiled once and reused. acquire and release must be paired so that
  // concurrent callers do not share a bound statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  // One converter instance serves every bind and every read. A Date maps to a Long, and a null
  // Long is written as SQL NULL.
  private final GeneralConverters __generalConverters = new GeneralConverters();

  public HistoricAlarmNotIncreasingDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoricTemperatureAlarmNotIncreasing = new EntityInsertionAdapter<HistoricTemperatureAlarmNotIncreasing>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `historic_temperatures_alarm_not_increasing` (`temperature`,`id`,`date`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final HistoricTemperatureAlarmNotIncreasing value) {
        // The float temperature is widened to double for binding and read back with getFloat, so
        // it round-trips at float precision.
        stmt.bindDouble(1, value.getTemperature());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        final Long _tmp;
        // The converter can return null, for example for a null date. That case needs bindNull,
        // because bindLong takes a primitive long.
        _tmp = __generalConverters.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfHistoricTemperatureAlarmNotIncreasing_1 = new EntityInsertionAdapter<HistoricTemperatureAlarmNotIncreasing>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `historic_temperatures_alarm_not_increasing` (`temperature`,`id`,`date`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final HistoricTemperatureAlarmNotIncreasing value) {
        stmt.bindDouble(1, value.getTemperature());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        final Long _tmp;
        _tmp = __generalConverters.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfHistoricTemperatureAlarmNotIncreasing = new EntityDeletionOrUpdateAdapter<HistoricTemperatureAlarmNotIncreasing>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `historic_temperatures_alarm_not_increasing` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final HistoricTemperatureAlarmNotIncreasing value) {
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
        final String _query = "delete from historic_temperatures_alarm_not_increasing";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict. A row whose stored value equals the bound timestamp is kept,
        // and rows with a NULL date never match.
        final String _query = "delete from historic_temperatures_alarm_not_increasing where date<?";
        return _query;
      }
    };
  }

  @Override
  public void save(final HistoricTemperatureAlarmNotIncreasing temp) {
    // Room throws here if the call is made on a thread that holds a suspending transaction, where
    // blocking would deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single-entity save replaces on conflict, unlike the list overload below.
      __insertionAdapterOfHistoricTemperatureAlarmNotIncreasing.insert(temp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<HistoricTemperatureAlarmNotIncreasing> temps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list save aborts on any conflict, so one duplicate key fails and rolls back the entire
      // list.
      __insertionAdapterOfHistoricTemperatureAlarmNotIncreasing_1.insert(temps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<HistoricTemperatureAlarmNotIncreasing> temps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the delete once per entity. An entity that matches no
      // row is skipped without error.
      __deletionAdapterOfHistoricTemperatureAlarmNotIncreasing.handleMultiple(temps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HistoricTemperatureAlarmNotIncreasing it) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoricTemperatureAlarmNotIncreasing.handle(it);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // returned even when the delete or the commit throws.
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
  public void deleteBefore(final Date before) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    final Long _tmp;
    // A null date binds NULL, and `date < NULL` matches no row, so passing null deletes nothing.
    _tmp = __generalConverters.dateToTimestamp(before);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    // The argument is bound before the try block. An exception thrown during conversion would
    // therefore skip the release of the acquired statement.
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

  @Override
  public List<HistoricTemperatureAlarmNotIncreasing> loadAll() {
    final String _sql = "select * from historic_temperatures_alarm_not_increasing";
    // Zero arguments are bound. The pooled query object is returned by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so they stay correct if the table's column
      // order changes. A missing column throws before any row is read.
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // The list is sized from the row count. An empty table yields an empty list, never null.
      final List<HistoricTemperatureAlarmNotIncreasing> _result = new ArrayList<HistoricTemperatureAlarmNotIncreasing>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoricTemperatureAlarmNotIncreasing _item;
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        // Temperature is the only constructor argument. id and date are applied afterwards through
        // setters.
        _item = new HistoricTemperatureAlarmNotIncreasing(_tmpTemperature);
        final Long _tmpId;
        // The cursor is checked for null first because getLong would return 0 for a NULL id,
        // losing the difference between no id and id 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // A NULL date column reaches the converter as a null Long, and whatever it returns for
        // null is stored on the entity.
        _tmpDate = __generalConverters.fromTimestamp(_tmp);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HistoricTemperatureAlarmNotIncreasing> loadLastX(
      final int alarmTemperatureNotIncreasingMinutes) {
    // The inner query keeps the newest rows by date and the outer query reverses them to ascending
    // order. With dates 1 to 5 and an argument of 3, the inner query yields 5,4,3 and the result
    // is 3,4,5.
    final String _sql = "select * from (select * from historic_temperatures_alarm_not_increasing order by date desc limit ?) order by date asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is used as a row count in LIMIT, not as a time span. Zero returns an empty list, and
    // SQLite treats a negative LIMIT as no limit.
    _statement.bindLong(_argIndex, alarmTemperatureNotIncreasingMinutes);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final List<HistoricTemperatureAlarmNotIncreasing> _result = new ArrayList<HistoricTemperatureAlarmNotIncreasing>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoricTemperatureAlarmNotIncreasing _item;
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item = new HistoricTemperatureAlarmNotIncreasing(_tmpTemperature);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __generalConverters.fromTimestamp(_tmp);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HistoricTemperatureAlarmNotIncreasing> loadNewerThan(final Date date) {
    // The bound is inclusive, so a row dated exactly at the argument is returned. A null argument
    // binds NULL and returns an empty list.
    final String _sql = "select * from historic_temperatures_alarm_not_increasing where date>=? order by date asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    // The argument goes through the same converter as stored dates, so the comparison is between
    // equal timestamp encodings.
    _tmp = __generalConverters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final List<HistoricTemperatureAlarmNotIncreasing> _result = new ArrayList<HistoricTemperatureAlarmNotIncreasing>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoricTemperatureAlarmNotIncreasing _item;
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item = new HistoricTemperatureAlarmNotIncreasing(_tmpTemperature);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Date _tmpDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __generalConverters.fromTimestamp(_tmp_1);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // GeneralConverters is created directly in this class, so the database builder does not have to
  // supply any converter instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
