/*
 * Reads and writes rows of historic_temperatures through Room. Each write runs in its own
 * transaction and commits only when its statement finishes without throwing. Single saves replace
 * by id, list saves abort on a conflict, and deletes match by id or clear the whole table. loadAll
 * walks a cursor and turns each row into a HistoricTemperature through the one row-converter
 * method, which shares the GeneralConverters field with both insertion binders.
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

import eu.belrodex.client.data.pojos.database.HistoricTemperature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Temperature history. The date column holds epoch milliseconds through GeneralConverters; the
 * createdAt named in HistoricDao's annotation is this date column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoricDao_Impl implements HistoricDao {
  // The database this DAO was built for; every statement, transaction and pooled query object
  // below is tied to it.
  private final RoomDatabase __db;

  // Adapter behind the single-row save; it compiles its INSERT once and rebinds the nine
  // parameters for each row.
  private final EntityInsertionAdapter<HistoricTemperature> __insertionAdapterOfHistoricTemperature;

  // Used only for list saves; it differs from the first adapter only in how it handles conflicts.
  private final EntityInsertionAdapter<HistoricTemperature> __insertionAdapterOfHistoricTemperature_1;

  // Used by both delete(it) and deleteAll(list); its binder reads only the id.
  private final EntityDeletionOrUpdateAdapter<HistoricTemperature> __deletionAdapterOfHistoricTemperature;

  // Statement for the table-wide delete. acquire hands out a compiled statement and release
  // returns it for reuse, so each acquire needs its matching release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One converter instance shared by both binders and the row converter, so a date is written and
  // read back the same way.
  private final GeneralConverters __generalConverters = new GeneralConverters();

  public HistoricDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoricTemperature = new EntityInsertionAdapter<HistoricTemperature>(__db) {
      @Override
      protected String createQuery() {
        // As in HistoricAlarmNotIncreasingDao_Impl, a single-row save replaces any row with the
        // same id instead of failing, so saving a row read back from the table updates it.
        return "INSERT OR REPLACE INTO `historic_temperatures` (`systemOn`,`heating`,`desiredTempCelsius`,`desiredTempFahrenheit`,`currentTempCelsius`,`currentTempFahrenheit`,`error`,`id`,`date`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions 1 to 9 follow the column list in createQuery, so a column added or
      // moved there needs its bind moved too. Booleans go in as 1 or 0, and the float temperatures
      // widen to double; for example 21.5f binds as 21.5.
      @Override
      protected void bind(SupportSQLiteStatement stmt, HistoricTemperature value) {
        final int _tmp_1 = value.getSystemOn() ? 1 : 0;
        stmt.bindLong(1, _tmp_1);
        final int _tmp_2 = value.getHeating() ? 1 : 0;
        stmt.bindLong(2, _tmp_2);
        stmt.bindDouble(3, value.getDesiredTempCelsius());
        stmt.bindDouble(4, value.getDesiredTempFahrenheit());
        stmt.bindDouble(5, value.getCurrentTempCelsius());
        stmt.bindDouble(6, value.getCurrentTempFahrenheit());
        final int _tmp_7 = value.getError() ? 1 : 0;
        stmt.bindLong(7, _tmp_7);
        // A null id is bound as SQL NULL, not as 0, so it is not confused with a row whose id is
        // 0.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
        final Long _tmp;
        // A null date converts to a null Long and is stored as NULL. loadAll's ascending ORDER BY
        // date then lists such rows first, since SQLite sorts NULL before any number.
        _tmp = __generalConverters.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
      }
    };
    // Second insertion adapter, for the list save; its bind must stay identical to the one above.
    this.__insertionAdapterOfHistoricTemperature_1 = new EntityInsertionAdapter<HistoricTemperature>(__db) {
      @Override
      protected String createQuery() {
        // A list save aborts on a conflicting row, and the shared transaction keeps none of the
        // rows.
        return "INSERT OR ABORT INTO `historic_temperatures` (`systemOn`,`heating`,`desiredTempCelsius`,`desiredTempFahrenheit`,`currentTempCelsius`,`currentTempFahrenheit`,`error`,`id`,`date`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HistoricTemperature value) {
        final int _tmp_1 = value.getSystemOn() ? 1 : 0;
        stmt.bindLong(1, _tmp_1);
        final int _tmp_2 = value.getHeating() ? 1 : 0;
        stmt.bindLong(2, _tmp_2);
        stmt.bindDouble(3, value.getDesiredTempCelsius());
        stmt.bindDouble(4, value.getDesiredTempFahrenheit());
        stmt.bindDouble(5, value.getCurrentTempCelsius());
        stmt.bindDouble(6, value.getCurrentTempFahrenheit());
        final int _tmp_7 = value.getError() ? 1 : 0;
        stmt.bindLong(7, _tmp_7);
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
        final Long _tmp;
        _tmp = __generalConverters.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
      }
    };
    this.__deletionAdapterOfHistoricTemperature = new EntityDeletionOrUpdateAdapter<HistoricTemperature>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched on id only; an entity whose id is null matches no row.
        return "DELETE FROM `historic_temperatures` WHERE `id` = ?";
      }

      // The DELETE has only position 1, so every other field of the entity is ignored, and two
      // objects with the same id delete the same row.
      @Override
      protected void bind(SupportSQLiteStatement stmt, HistoricTemperature value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // No WHERE clause: every row goes, whatever its id or date.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from historic_temperatures";
        return _query;
      }
    };
  }

  @Override
  public void save(final HistoricTemperature temp) {
    // Room throws here if the thread is inside a suspending transaction, where this blocking call
    // is not allowed. If insert throws, setTransactionSuccessful is skipped, endTransaction rolls
    // back, and the exception still reaches the caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoricTemperature.insert(temp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<HistoricTemperature> temps) {
    // An empty list runs no insert and commits an empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any row fails, endTransaction rolls back every insert already made in this batch.
      __insertionAdapterOfHistoricTemperature_1.insert(temps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<HistoricTemperature> temps) {
    // handleMultiple binds and runs the DELETE once per entity inside this one transaction. An
    // entity with no matching row deletes nothing and raises no error.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoricTemperature.handleMultiple(temps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HistoricTemperature it) {
    // Same transaction pattern as save; deleting an entity whose row is already gone changes
    // nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoricTemperature.handle(it);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to its pool even when the delete or the commit throws.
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
  public List<HistoricTemperature> loadAll() {
    // date holds epoch milliseconds, so numeric order is time order: 1000 sorts before 2000,
    // oldest first.
    final String _sql = "SELECT * FROM historic_temperatures ORDER BY date";
    // Pooled query object with no arguments; it is released in the finally below together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal; the cursor is read directly here and closed
    // before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount only sizes the list; an empty table gives an empty list, not null.
      final List<HistoricTemperature> _result = new ArrayList<HistoricTemperature>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoricTemperature _item;
        _item = __entityCursorConverter_euBelrodexClientDataPojosDatabaseHistoricTemperature(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds a HistoricTemperature from the row the cursor is on. Columns are looked up by name.
  private HistoricTemperature __entityCursorConverter_euBelrodexClientDataPojosDatabaseHistoricTemperature(final Cursor cursor) {
    final HistoricTemperature _entity;
    // Each lookup throws if its column is missing from the result, instead of reading a wrong
    // column.
    final int _cursorIndexOfSystemOn = CursorUtil.getColumnIndexOrThrow(cursor, "systemOn");
    final int _cursorIndexOfHeating = CursorUtil.getColumnIndexOrThrow(cursor, "heating");
    final int _cursorIndexOfDesiredTempCelsius = CursorUtil.getColumnIndexOrThrow(cursor, "desiredTempCelsius");
    final int _cursorIndexOfDesiredTempFahrenheit = CursorUtil.getColumnIndexOrThrow(cursor, "desiredTempFahrenheit");
    final int _cursorIndexOfCurrentTempCelsius = CursorUtil.getColumnIndexOrThrow(cursor, "currentTempCelsius");
    final int _cursorIndexOfCurrentTempFahrenheit = CursorUtil.getColumnIndexOrThrow(cursor, "currentTempFahrenheit");
    final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(cursor, "error");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    final boolean _tmpSystemOn;
    final int _tmp_SystemOn;
    _tmp_SystemOn = cursor.getInt(_cursorIndexOfSystemOn);
    // Any nonzero integer reads as true; the binders write 1 or 0.
    _tmpSystemOn = _tmp_SystemOn != 0;
    final boolean _tmpHeating;
    final int _tmp_Heating;
    _tmp_Heating = cursor.getInt(_cursorIndexOfHeating);
    _tmpHeating = _tmp_Heating != 0;
    final float _tmpDesiredTempCelsius;
    // Stored as REAL and narrowed back to float, matching the float the binder widened.
    _tmpDesiredTempCelsius = cursor.getFloat(_cursorIndexOfDesiredTempCelsius);
    final float _tmpDesiredTempFahrenheit;
    _tmpDesiredTempFahrenheit = cursor.getFloat(_cursorIndexOfDesiredTempFahrenheit);
    final float _tmpCurrentTempCelsius;
    _tmpCurrentTempCelsius = cursor.getFloat(_cursorIndexOfCurrentTempCelsius);
    final float _tmpCurrentTempFahrenheit;
    _tmpCurrentTempFahrenheit = cursor.getFloat(_cursorIndexOfCurrentTempFahrenheit);
    final boolean _tmpError;
    final int _tmp_Error;
    _tmp_Error = cursor.getInt(_cursorIndexOfError);
    _tmpError = _tmp_Error != 0;
    // The constructor takes the seven measured values; id and date are set afterwards through
    // setters.
    _entity = new HistoricTemperature(_tmpSystemOn,_tmpHeating,_tmpDesiredTempCelsius,_tmpDesiredTempFahrenheit,_tmpCurrentTempCelsius,_tmpCurrentTempFahrenheit,_tmpError);
    final Long _tmpId;
    // Cursor.getLong returns 0 for NULL, so this isNull test is what keeps a missing id as null
    // instead of 0.
    if (cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    _entity.setId(_tmpId);
    final Date _tmpDate;
    final Long _tmp;
    // Without this test, a NULL date would read as 0 and convert to the epoch start instead of
    // staying null.
    if (cursor.isNull(_cursorIndexOfDate)) {
      _tmp = null;
    } else {
      _tmp = cursor.getLong(_cursorIndexOfDate);
    }
    _tmpDate = __generalConverters.fromTimestamp(_tmp);
    _entity.setDate(_tmpDate);
    return _entity;
  }

  // Room needs no converter instances supplied from outside for this DAO; GeneralConverters is
  // created here as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
