/*
 * Persists a single thermostat record in the `thermostats` SQLite table and reads it back through
 * Room. Writes go through an insertion adapter that maps each of 44 fields to a numbered
 * placeholder, turning dates into Long timestamps and the program list into a JSON string with two
 * converter objects. Reads run `select * ... limit 1`, look up each column by name, and rebuild a
 * Thermostat through its constructor and setters using the same converters in reverse. Write
 * methods wrap their statement in a transaction, and every blocking method closes its cursor and
 * releases its pooled statement in a finally block. One method returns a LiveData whose query
 * re-runs whenever the table changes.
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

import eu.belrodex.client.data.pojos.database.Thermostat;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO implementation bound to one RoomDatabase; the write and read paths must agree on the same
 * column names and converters, or a saved thermostat would not read back with the same values.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ThermostatDao_Impl implements ThermostatDao {
  // Database handle shared by the insertion adapter, the delete statement, every query and the
  // invalidation tracker; it is set first in the constructor because both anonymous statements
  // receive it.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE statement built from createQuery and filled by bind;
  // save() is its only caller here.
  private final EntityInsertionAdapter<Thermostat> __insertionAdapterOfThermostat;

  // Turns Date values into Long timestamps for binding and Long values back into Dates after
  // reading; each nullable date column passes through dateToTimestamp on write and fromTimestamp
  // on read.
  private final GeneralConverters __generalConverters = new GeneralConverters();

  // Turns the thermostat's program list into a single JSON string for the `programs` column on
  // write, and parses that string back into a list on read.
  private final ProgramsConverters __programsConverters = new ProgramsConverters();

  // Reusable statement for deleteAll; it is acquired and released around each call so the same
  // compiled SQL serves repeated deletes.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the two reusable statements up front; neither touches the database until save() or
  // deleteAll() first uses it.
  public ThermostatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter whose createQuery and bind must stay in step: column N in the SQL text is
    // filled by the bind call with index N.
    this.__insertionAdapterOfThermostat = new EntityInsertionAdapter<Thermostat>(__db) {
      @Override
      protected String createQuery() {
        // Lists 44 columns and 44 placeholders; if a column is added here, a matching placeholder
        // and bind index are needed too, or SQLite rejects the statement. OR REPLACE means that
        // when the new row conflicts with an existing one on a uniqueness constraint, SQLite
        // deletes the old row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `thermostats` (`localId`,`heating`,`systemOn`,`systemOnLastUpdate`,`lastCommandUser`,`lastCommandDate`,`calibration`,`activeProgramId`,`desiredTemp`,`desiredTempFahrenheit`,`desiredTempLastUpdate`,`deviceName`,`displayInFahrenheit`,`hysteresis`,`maxTemp`,`minTemp`,`maxTempFahrenheit`,`minTempFahrenheit`,`autoMode`,`autoModeLastUpdate`,`programs`,`programsRawLastUpdate`,`settingsLastUpdate`,`alarmOffline`,`alarmErrorMasterNode`,`alarmTemperatureNotIncreasing`,`alarmTemperatureNotIncreasingEnabled`,`alarmTemperatureNotIncreasingOngoing`,`alarmTemperatureNotIncreasingOngoingLastUpdate`,`alarmTemperatureNotIncreasingDegrees`,`alarmTemperatureNotIncreasingMinutes`,`alarmTemperatureNotIncreasingStopBoiler`,`alarmBackupMasterNode`,`alarmBackupMasterNodeId`,`alarmBackupMasterNodeMaxDifference`,`alarmBackupMasterNodeStopBoiler`,`alarmBackupMasterNodeLastUpdate`,`boostModeEnabled`,`boostModeDesiredTemp`,`boostModeDesiredTempFahrenheit`,`boostModeEndDate`,`boostModeLastUpdate`,`timezone`,`androidVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 44 in the order of the column list, choosing one of four encodings
      // per field: long, double, string, or NULL when the value or its converted form is null.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Thermostat value) {
        // Placeholder indexes start at 1, so localId, the first column listed, takes index 1;
        // using 0 would be out of range for the statement.
        stmt.bindLong(1, value.getLocalId());
        final int _tmp;
        // SQLite has no boolean type, so a true flag is stored as 1 and false as 0; the read path
        // treats any nonzero value as true, so a heating value of true is written as 1 at index 2.
        _tmp = value.getHeating() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSystemOn() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final Long _tmp_2;
        // The Date passes through the converter first; when the converter yields null, index 4
        // gets SQL NULL instead of calling bindLong, which would need a value to unbox.
        _tmp_2 = __generalConverters.dateToTimestamp(value.getSystemOnLastUpdate());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        // Strings are checked for null and sent to bindNull, so a thermostat with no last command
        // user is stored as SQL NULL and reads back as null.
        if (value.getLastCommandUser() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastCommandUser());
        }
        final Long _tmp_3;
        // Same date handling as index 4: converter result or NULL for the last command date at
        // index 6.
        _tmp_3 = __generalConverters.dateToTimestamp(value.getLastCommandDate());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_3);
        }
        // The float calibration widens to double for binding and is narrowed back by getFloat on
        // read; the round trip is exact, for example 0.1f becomes about 0.10000000149 as a double
        // and returns to 0.1f.
        stmt.bindDouble(7, value.getCalibration());
        // Bound as a long with no null case, so the active program id always has a numeric value
        // in the row.
        stmt.bindLong(8, value.getActiveProgramId());
        // Celsius and Fahrenheit desired temperatures are stored as two separate columns; nothing
        // here derives one from the other, so callers must keep both consistent.
        stmt.bindDouble(9, value.getDesiredTemp());
        stmt.bindDouble(10, value.getDesiredTempFahrenheit());
        final Long _tmp_4;
        // Null-aware date binding for when the desired temperature was last changed, index 11.
        _tmp_4 = __generalConverters.dateToTimestamp(value.getDesiredTempLastUpdate());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        // Device name uses the same null check as the other strings, index 12.
        if (value.getDeviceName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceName());
        }
        final int _tmp_5;
        // Fahrenheit display flag stored as 1 or 0 at index 13.
        _tmp_5 = value.getDisplayInFahrenheit() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        // Hysteresis and the four temperature limits at indexes 14 to 18 are bound as doubles with
        // no null branch, since they come from primitive float getters.
        stmt.bindDouble(14, value.getHysteresis());
        stmt.bindDouble(15, value.getMaxTemp());
        stmt.bindDouble(16, value.getMinTemp());
        stmt.bindDouble(17, value.getMaxTempFahrenheit());
        stmt.bindDouble(18, value.getMinTempFahrenheit());
        final int _tmp_6;
        // Auto mode flag stored as 1 or 0 at index 19, followed by its nullable change time at
        // index 20.
        _tmp_6 = value.getAutoMode() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        final Long _tmp_7;
        _tmp_7 = __generalConverters.dateToTimestamp(value.getAutoModeLastUpdate());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_7);
        }
        final String _tmp_8;
        // The whole program list becomes one JSON string; when the converter returns null, index
        // 21 gets NULL, and on read a NULL column passes null back into jsonToProgramList.
        _tmp_8 = __programsConverters.programListToJson(value.getPrograms());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        final Long _tmp_9;
        // Indexes 22 and 23 are two independent nullable timestamps, each converted and
        // null-checked separately.
        _tmp_9 = __generalConverters.dateToTimestamp(value.getProgramsRawLastUpdate());
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_9);
        }
        final Long _tmp_10;
        _tmp_10 = __generalConverters.dateToTimestamp(value.getSettingsLastUpdate());
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_10);
        }
        final int _tmp_11;
        // Indexes 24 to 28 are five alarm flags, each stored as 1 or 0 in the listed order.
        _tmp_11 = value.getAlarmOffline() ? 1 : 0;
        stmt.bindLong(24, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getAlarmErrorMasterNode() ? 1 : 0;
        stmt.bindLong(25, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.getAlarmTemperatureNotIncreasing() ? 1 : 0;
        stmt.bindLong(26, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.getAlarmTemperatureNotIncreasingEnabled() ? 1 : 0;
        stmt.bindLong(27, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.getAlarmTemperatureNotIncreasingOngoing() ? 1 : 0;
        stmt.bindLong(28, _tmp_15);
        final Long _tmp_16;
        // Nullable timestamp for the ongoing temperature-not-increasing state, index 29.
        _tmp_16 = __generalConverters.dateToTimestamp(value.getAlarmTemperatureNotIncreasingOngoingLastUpdate());
        if (_tmp_16 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_16);
        }
        // Degrees is bound as a double and minutes as a long; the read path brings them back with
        // getFloat and getInt.
        stmt.bindDouble(30, value.getAlarmTemperatureNotIncreasingDegrees());
        stmt.bindLong(31, value.getAlarmTemperatureNotIncreasingMinutes());
        final int _tmp_17;
        // Stop-boiler flag for the temperature alarm, 1 or 0 at index 32.
        _tmp_17 = value.getAlarmTemperatureNotIncreasingStopBoiler() ? 1 : 0;
        stmt.bindLong(32, _tmp_17);
        final int _tmp_18;
        _tmp_18 = value.getAlarmBackupMasterNode() ? 1 : 0;
        stmt.bindLong(33, _tmp_18);
        // Indexes 33 to 36 hold the backup master node flag, its id as a long, its maximum
        // difference as a double and its stop-boiler flag.
        stmt.bindLong(34, value.getAlarmBackupMasterNodeId());
        stmt.bindDouble(35, value.getAlarmBackupMasterNodeMaxDifference());
        final int _tmp_19;
        _tmp_19 = value.getAlarmBackupMasterNodeStopBoiler() ? 1 : 0;
        stmt.bindLong(36, _tmp_19);
        final Long _tmp_20;
        // Nullable timestamp for the backup master node settings, index 37.
        _tmp_20 = __generalConverters.dateToTimestamp(value.getAlarmBackupMasterNodeLastUpdate());
        if (_tmp_20 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_20);
        }
        final int _tmp_21;
        // Boost mode flag at index 38, then the Celsius and Fahrenheit boost targets as doubles at
        // 39 and 40.
        _tmp_21 = value.getBoostModeEnabled() ? 1 : 0;
        stmt.bindLong(38, _tmp_21);
        stmt.bindDouble(39, value.getBoostModeDesiredTemp());
        stmt.bindDouble(40, value.getBoostModeDesiredTempFahrenheit());
        final Long _tmp_22;
        // Boost end date and boost change time are both nullable timestamps at indexes 41 and 42.
        _tmp_22 = __generalConverters.dateToTimestamp(value.getBoostModeEndDate());
        if (_tmp_22 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_22);
        }
        final Long _tmp_23;
        _tmp_23 = __generalConverters.dateToTimestamp(value.getBoostModeLastUpdate());
        if (_tmp_23 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_23);
        }
        // Timezone and Android version close the list at indexes 43 and 44; both become NULL when
        // absent.
        if (value.getTimezone() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getTimezone());
        }
        if (value.getAndroidVersion() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getAndroidVersion());
        }
      }
    };
    // Shared statement for deleteAll; SharedSQLiteStatement compiles it once and hands the same
    // instance back on later acquires.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table, not only the one the
        // single-row queries return.
        final String _query = "delete from thermostats";
        return _query;
      }
    };
  }

  // Inserts or replaces the thermostat and returns the row id that insertAndReturnId reports for
  // the new row.
  @Override
  public long save(final Thermostat thermostat) {
    // Room's check that a blocking DAO call is not made while a suspending transaction is in
    // progress; it runs before the transaction begins.
    __db.assertNotSuspendingTransaction();
    // The insert runs in an explicit transaction; if insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the change
    // back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfThermostat.insertAndReturnId(thermostat);
      // Must come after the insert and before endTransaction; only then does endTransaction commit
      // instead of roll back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every thermostat row inside a transaction using the shared delete statement.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in the outer finally, so the statement
    // goes back to the pool even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, but this method ignores it;
        // deleting from an empty table is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Reads at most one row and maps every column into a new Thermostat, or returns null when the
  // table is empty. With no ORDER BY, which row comes first when several exist is up to SQLite.
  @Override
  public Thermostat getThermostat() {
    final String _sql = "select * from thermostats limit 1";
    // Takes a pooled query object with zero bind arguments; it must go back to the pool through
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread without a cancellation signal; the false argument asks
    // for the live cursor rather than a copied one.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on the table's column order;
      // a missing column throws instead of silently reading the wrong slot.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfHeating = CursorUtil.getColumnIndexOrThrow(_cursor, "heating");
      final int _cursorIndexOfSystemOn = CursorUtil.getColumnIndexOrThrow(_cursor, "systemOn");
      final int _cursorIndexOfSystemOnLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "systemOnLastUpdate");
      final int _cursorIndexOfLastCommandUser = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCommandUser");
      final int _cursorIndexOfLastCommandDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCommandDate");
      final int _cursorIndexOfCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration");
      final int _cursorIndexOfActiveProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeProgramId");
      final int _cursorIndexOfDesiredTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredTemp");
      final int _cursorIndexOfDesiredTempFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredTempFahrenheit");
      final int _cursorIndexOfDesiredTempLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredTempLastUpdate");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDisplayInFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "displayInFahrenheit");
      final int _cursorIndexOfHysteresis = CursorUtil.getColumnIndexOrThrow(_cursor, "hysteresis");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfMaxTempFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTempFahrenheit");
      final int _cursorIndexOfMinTempFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "minTempFahrenheit");
      final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoMode");
      final int _cursorIndexOfAutoModeLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "autoModeLastUpdate");
      final int _cursorIndexOfPrograms = CursorUtil.getColumnIndexOrThrow(_cursor, "programs");
      final int _cursorIndexOfProgramsRawLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "programsRawLastUpdate");
      final int _cursorIndexOfSettingsLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLastUpdate");
      final int _cursorIndexOfAlarmOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmOffline");
      final int _cursorIndexOfAlarmErrorMasterNode = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmErrorMasterNode");
      final int _cursorIndexOfAlarmTemperatureNotIncreasing = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasing");
      final int _cursorIndexOfAlarmTemperatureNotIncreasingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingEnabled");
      final int _cursorIndexOfAlarmTemperatureNotIncreasingOngoing = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingOngoing");
      final int _cursorIndexOfAlarmTemperatureNotIncreasingOngoingLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingOngoingLastUpdate");
      final int _cursorIndexOfAlarmTemperatureNotIncreasingDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingDegrees");
      final int _cursorIndexOfAlarmTemperatureNotIncreasingMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingMinutes");
      final int _cursorIndexOfAlarmTemperatureNotIncreasingStopBoiler = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingStopBoiler");
      final int _cursorIndexOfAlarmBackupMasterNode = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNode");
      final int _cursorIndexOfAlarmBackupMasterNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNodeId");
      final int _cursorIndexOfAlarmBackupMasterNodeMaxDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNodeMaxDifference");
      final int _cursorIndexOfAlarmBackupMasterNodeStopBoiler = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNodeStopBoiler");
      final int _cursorIndexOfAlarmBackupMasterNodeLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNodeLastUpdate");
      final int _cursorIndexOfBoostModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeEnabled");
      final int _cursorIndexOfBoostModeDesiredTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeDesiredTemp");
      final int _cursorIndexOfBoostModeDesiredTempFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeDesiredTempFahrenheit");
      final int _cursorIndexOfBoostModeEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeEndDate");
      final int _cursorIndexOfBoostModeLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeLastUpdate");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfAndroidVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "androidVersion");
      final Thermostat _result;
      // moveToFirst fails on an empty result, which sends control to the else branch and returns
      // null; callers must handle that.
      if (_cursor.moveToFirst()) {
        final int _tmpLocalId;
        // localId is the only value passed to the constructor; every other field is applied
        // afterwards through setters on that instance.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _result = new Thermostat(_tmpLocalId);
        final boolean _tmpHeating;
        final int _tmp;
        // Any nonzero integer counts as true, so 1 and also 2 give heating on, and only 0 gives
        // off.
        _tmp = _cursor.getInt(_cursorIndexOfHeating);
        _tmpHeating = _tmp != 0;
        _result.setHeating(_tmpHeating);
        final boolean _tmpSystemOn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSystemOn);
        _tmpSystemOn = _tmp_1 != 0;
        _result.setSystemOn(_tmpSystemOn);
        final Long _tmpSystemOnLastUpdate;
        // isNull is checked before getLong so that a NULL timestamp reaches the converter as null
        // rather than as a number.
        if (_cursor.isNull(_cursorIndexOfSystemOnLastUpdate)) {
          _tmpSystemOnLastUpdate = null;
        } else {
          _tmpSystemOnLastUpdate = _cursor.getLong(_cursorIndexOfSystemOnLastUpdate);
        }
        _result.setSystemOnLastUpdate(__generalConverters.fromTimestamp(_tmpSystemOnLastUpdate));
        final String _tmpLastCommandUser;
        if (_cursor.isNull(_cursorIndexOfLastCommandUser)) {
          _tmpLastCommandUser = null;
        } else {
          // Reads the last command user string only when the column is non-null; otherwise the
          // setter receives null.
          _tmpLastCommandUser = _cursor.getString(_cursorIndexOfLastCommandUser);
        }
        _result.setLastCommandUser(_tmpLastCommandUser);
        final Long _tmpLastCommandDate;
        if (_cursor.isNull(_cursorIndexOfLastCommandDate)) {
          _tmpLastCommandDate = null;
        } else {
          _tmpLastCommandDate = _cursor.getLong(_cursorIndexOfLastCommandDate);
        }
        _result.setLastCommandDate(__generalConverters.fromTimestamp(_tmpLastCommandDate));
        final float _tmpCalibration;
        // Stored as a double and narrowed back to float; values written by save() round-trip
        // unchanged.
        _tmpCalibration = _cursor.getFloat(_cursorIndexOfCalibration);
        _result.setCalibration(_tmpCalibration);
        final long _tmpActiveProgramId;
        // Read with getLong to match the long bound at index 8.
        _tmpActiveProgramId = _cursor.getLong(_cursorIndexOfActiveProgramId);
        _result.setActiveProgramId(_tmpActiveProgramId);
        final float _tmpDesiredTemp;
        _tmpDesiredTemp = _cursor.getFloat(_cursorIndexOfDesiredTemp);
        _result.setDesiredTemp(_tmpDesiredTemp);
        final float _tmpDesiredTempFahrenheit;
        _tmpDesiredTempFahrenheit = _cursor.getFloat(_cursorIndexOfDesiredTempFahrenheit);
        _result.setDesiredTempFahrenheit(_tmpDesiredTempFahrenheit);
        // Same null-first pattern: a NULL column gives a null Long, which fromTimestamp then turns
        // into the Date passed to the setter.
        final Long _tmpDesiredTempLastUpdate;
        if (_cursor.isNull(_cursorIndexOfDesiredTempLastUpdate)) {
          _tmpDesiredTempLastUpdate = null;
        } else {
          _tmpDesiredTempLastUpdate = _cursor.getLong(_cursorIndexOfDesiredTempLastUpdate);
        }
        _result.setDesiredTempLastUpdate(__generalConverters.fromTimestamp(_tmpDesiredTempLastUpdate));
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _result.setDeviceName(_tmpDeviceName);
        final boolean _tmpDisplayInFahrenheit;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDisplayInFahrenheit);
        // Nonzero means the display flag is set, matching the 1 or 0 written by bind.
        _tmpDisplayInFahrenheit = _tmp_5 != 0;
        _result.setDisplayInFahrenheit(_tmpDisplayInFahrenheit);
        final float _tmpHysteresis;
        // The hysteresis and the four limits at the lines below have no NULL check; if the column
        // held NULL, the cursor's getFloat result would be used as is.
        _tmpHysteresis = _cursor.getFloat(_cursorIndexOfHysteresis);
        _result.setHysteresis(_tmpHysteresis);
        final float _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getFloat(_cursorIndexOfMaxTemp);
        _result.setMaxTemp(_tmpMaxTemp);
        final float _tmpMinTemp;
        _tmpMinTemp = _cursor.getFloat(_cursorIndexOfMinTemp);
        _result.setMinTemp(_tmpMinTemp);
        final float _tmpMaxTempFahrenheit;
        _tmpMaxTempFahrenheit = _cursor.getFloat(_cursorIndexOfMaxTempFahrenheit);
        _result.setMaxTempFahrenheit(_tmpMaxTempFahrenheit);
        final float _tmpMinTempFahrenheit;
        _tmpMinTempFahrenheit = _cursor.getFloat(_cursorIndexOfMinTempFahrenheit);
        _result.setMinTempFahrenheit(_tmpMinTempFahrenheit);
        final boolean _tmpAutoMode;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAutoMode);
        _tmpAutoMode = _tmp_6 != 0;
        _result.setAutoMode(_tmpAutoMode);
        final Long _tmpAutoModeLastUpdate;
        if (_cursor.isNull(_cursorIndexOfAutoModeLastUpdate)) {
          _tmpAutoModeLastUpdate = null;
        } else {
          _tmpAutoModeLastUpdate = _cursor.getLong(_cursorIndexOfAutoModeLastUpdate);
        }
        // Converts the auto mode change time back to a Date only after the null check above it.
        _result.setAutoModeLastUpdate(__generalConverters.fromTimestamp(_tmpAutoModeLastUpdate));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPrograms)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfPrograms);
        }
        // Hands the raw JSON, possibly null, to the converter, which produces whatever list or
        // null the thermostat then holds.
        _result.setPrograms(__programsConverters.jsonToProgramList(_tmp_8));
        final Long _tmpProgramsRawLastUpdate;
        if (_cursor.isNull(_cursorIndexOfProgramsRawLastUpdate)) {
          _tmpProgramsRawLastUpdate = null;
        } else {
          _tmpProgramsRawLastUpdate = _cursor.getLong(_cursorIndexOfProgramsRawLastUpdate);
        }
        _result.setProgramsRawLastUpdate(__generalConverters.fromTimestamp(_tmpProgramsRawLastUpdate));
        final Long _tmpSettingsLastUpdate;
        if (_cursor.isNull(_cursorIndexOfSettingsLastUpdate)) {
          _tmpSettingsLastUpdate = null;
        } else {
          _tmpSettingsLastUpdate = _cursor.getLong(_cursorIndexOfSettingsLastUpdate);
        }
        // Settings change time, restored the same way as the other nullable dates.
        _result.setSettingsLastUpdate(__generalConverters.fromTimestamp(_tmpSettingsLastUpdate));
        final boolean _tmpAlarmOffline;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfAlarmOffline);
        // Alarm flags are restored one by one with the nonzero test, in the same order they were
        // bound.
        _tmpAlarmOffline = _tmp_11 != 0;
        _result.setAlarmOffline(_tmpAlarmOffline);
        final boolean _tmpAlarmErrorMasterNode;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfAlarmErrorMasterNode);
        _tmpAlarmErrorMasterNode = _tmp_12 != 0;
        _result.setAlarmErrorMasterNode(_tmpAlarmErrorMasterNode);
        final boolean _tmpAlarmTemperatureNotIncreasing;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasing);
        _tmpAlarmTemperatureNotIncreasing = _tmp_13 != 0;
        _result.setAlarmTemperatureNotIncreasing(_tmpAlarmTemperatureNotIncreasing);
        final boolean _tmpAlarmTemperatureNotIncreasingEnabled;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasingEnabled);
        _tmpAlarmTemperatureNotIncreasingEnabled = _tmp_14 != 0;
        _result.setAlarmTemperatureNotIncreasingEnabled(_tmpAlarmTemperatureNotIncreasingEnabled);
        final boolean _tmpAlarmTemperatureNotIncreasingOngoing;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasingOngoing);
        _tmpAlarmTemperatureNotIncreasingOngoing = _tmp_15 != 0;
        _result.setAlarmTemperatureNotIncreasingOngoing(_tmpAlarmTemperatureNotIncreasingOngoing);
        final Long _tmpAlarmTemperatureNotIncreasingOngoingLastUpdate;
        if (_cursor.isNull(_cursorIndexOfAlarmTemperatureNotIncreasingOngoingLastUpdate)) {
          _tmpAlarmTemperatureNotIncreasingOngoingLastUpdate = null;
        } else {
          _tmpAlarmTemperatureNotIncreasingOngoingLastUpdate = _cursor.getLong(_cursorIndexOfAlarmTemperatureNotIncreasingOngoingLastUpdate);
        }
        // Ongoing alarm timestamp goes through the converter after the NULL check, like every
        // other date column.
        _result.setAlarmTemperatureNotIncreasingOngoingLastUpdate(__generalConverters.fromTimestamp(_tmpAlarmTemperatureNotIncreasingOngoingLastUpdate));
        final float _tmpAlarmTemperatureNotIncreasingDegrees;
        _tmpAlarmTemperatureNotIncreasingDegrees = _cursor.getFloat(_cursorIndexOfAlarmTemperatureNotIncreasingDegrees);
        _result.setAlarmTemperatureNotIncreasingDegrees(_tmpAlarmTemperatureNotIncreasingDegrees);
        final int _tmpAlarmTemperatureNotIncreasingMinutes;
        // Minutes come back with getInt, narrowing the long that bind wrote.
        _tmpAlarmTemperatureNotIncreasingMinutes = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasingMinutes);
        _result.setAlarmTemperatureNotIncreasingMinutes(_tmpAlarmTemperatureNotIncreasingMinutes);
        final boolean _tmpAlarmTemperatureNotIncreasingStopBoiler;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasingStopBoiler);
        _tmpAlarmTemperatureNotIncreasingStopBoiler = _tmp_17 != 0;
        _result.setAlarmTemperatureNotIncreasingStopBoiler(_tmpAlarmTemperatureNotIncreasingStopBoiler);
        final boolean _tmpAlarmBackupMasterNode;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfAlarmBackupMasterNode);
        _tmpAlarmBackupMasterNode = _tmp_18 != 0;
        _result.setAlarmBackupMasterNode(_tmpAlarmBackupMasterNode);
        final int _tmpAlarmBackupMasterNodeId;
        // Backup master node id is read as an int for the setter, although bind wrote it with
        // bindLong.
        _tmpAlarmBackupMasterNodeId = _cursor.getInt(_cursorIndexOfAlarmBackupMasterNodeId);
        _result.setAlarmBackupMasterNodeId(_tmpAlarmBackupMasterNodeId);
        final float _tmpAlarmBackupMasterNodeMaxDifference;
        _tmpAlarmBackupMasterNodeMaxDifference = _cursor.getFloat(_cursorIndexOfAlarmBackupMasterNodeMaxDifference);
        _result.setAlarmBackupMasterNodeMaxDifference(_tmpAlarmBackupMasterNodeMaxDifference);
        final boolean _tmpAlarmBackupMasterNodeStopBoiler;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfAlarmBackupMasterNodeStopBoiler);
        _tmpAlarmBackupMasterNodeStopBoiler = _tmp_19 != 0;
        _result.setAlarmBackupMasterNodeStopBoiler(_tmpAlarmBackupMasterNodeStopBoiler);
        final Long _tmpAlarmBackupMasterNodeLastUpdate;
        if (_cursor.isNull(_cursorIndexOfAlarmBackupMasterNodeLastUpdate)) {
          _tmpAlarmBackupMasterNodeLastUpdate = null;
        } else {
          _tmpAlarmBackupMasterNodeLastUpdate = _cursor.getLong(_cursorIndexOfAlarmBackupMasterNodeLastUpdate);
        }
        // Backup master node change time, null-safe like the other dates.
        _result.setAlarmBackupMasterNodeLastUpdate(__generalConverters.fromTimestamp(_tmpAlarmBackupMasterNodeLastUpdate));
        final boolean _tmpBoostModeEnabled;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfBoostModeEnabled);
        // Boost flag, then the two boost targets restored as floats.
        _tmpBoostModeEnabled = _tmp_21 != 0;
        _result.setBoostModeEnabled(_tmpBoostModeEnabled);
        final float _tmpBoostModeDesiredTemp;
        _tmpBoostModeDesiredTemp = _cursor.getFloat(_cursorIndexOfBoostModeDesiredTemp);
        _result.setBoostModeDesiredTemp(_tmpBoostModeDesiredTemp);
        final float _tmpBoostModeDesiredTempFahrenheit;
        _tmpBoostModeDesiredTempFahrenheit = _cursor.getFloat(_cursorIndexOfBoostModeDesiredTempFahrenheit);
        _result.setBoostModeDesiredTempFahrenheit(_tmpBoostModeDesiredTempFahrenheit);
        final Long _tmpBoostModeEndDate;
        if (_cursor.isNull(_cursorIndexOfBoostModeEndDate)) {
          _tmpBoostModeEndDate = null;
        } else {
          _tmpBoostModeEndDate = _cursor.getLong(_cursorIndexOfBoostModeEndDate);
        }
        // Boost end date stays null when the column is NULL.
        _result.setBoostModeEndDate(__generalConverters.fromTimestamp(_tmpBoostModeEndDate));
        final Long _tmpBoostModeLastUpdate;
        if (_cursor.isNull(_cursorIndexOfBoostModeLastUpdate)) {
          _tmpBoostModeLastUpdate = null;
        } else {
          _tmpBoostModeLastUpdate = _cursor.getLong(_cursorIndexOfBoostModeLastUpdate);
        }
        _result.setBoostModeLastUpdate(__generalConverters.fromTimestamp(_tmpBoostModeLastUpdate));
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          // Timezone and Android version are copied as plain strings with null preserved.
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        _result.setTimezone(_tmpTimezone);
        final String _tmpAndroidVersion;
        if (_cursor.isNull(_cursorIndexOfAndroidVersion)) {
          _tmpAndroidVersion = null;
        } else {
          _tmpAndroidVersion = _cursor.getString(_cursorIndexOfAndroidVersion);
        }
        _result.setAndroidVersion(_tmpAndroidVersion);
      } else {
        // Empty table: no object is built and null is returned.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit path; the cursor is closed before the pooled statement is released, and
      // neither is used again.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same single-row query but, instead of mapping the row, returns whether the table has
  // a row whose first result column is nonzero.
  @Override
  public boolean isThermostatConfigured() {
    final String _sql = "select * from thermostats limit 1";
    // Separate pooled query object, acquired and released within this call like the one in
    // getThermostat.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Index 0 is the first column of `select *`, that is the first column in the table's own
        // layout, read as an int; for example a first column value of 7 gives true, 0 gives false.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // With no rows the answer is false, so an empty table and a row whose first column is 0
        // cannot be told apart from the return value.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Performs the same query and the same column-to-setter mapping as getThermostat; it also
  // returns null when the table is empty, so its name does not change what callers receive.
  @Override
  public Thermostat getThermostatSureItExists() {
    final String _sql = "select * from thermostats limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up again by name for this cursor; they are not shared with the
      // other methods.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfHeating = CursorUtil.getColumnIndexOrThrow(_cursor, "heating");
      final int _cursorIndexOfSystemOn = CursorUtil.getColumnIndexOrThrow(_cursor, "systemOn");
      final int _cursorIndexOfSystemOnLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "systemOnLastUpdate");
      final int _cursorIndexOfLastCommandUser = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCommandUser");
      final int _cursorIndexOfLastCommandDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCommandDate");
      final int _cursorIndexOfCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration");
      final int _cursorIndexOfActiveProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeProgramId");
      final int _cursorIndexOfDesiredTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredTemp");
      final int _cursorIndexOfDesiredTempFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredTempFahrenheit");
      final int _cursorIndexOfDesiredTempLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredTempLastUpdate");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDisplayInFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "displayInFahrenheit");
      final int _cursorIndexOfHysteresis = CursorUtil.getColumnIndexOrThrow(_cursor, "hysteresis");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfMaxTempFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTempFahrenheit");
      final int _cursorIndexOfMinTempFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "minTempFahrenheit");
      final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoMode");
      final int _cursorIndexOfAutoModeLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "autoModeLastUpdate");
      final int _cursorIndexOfPrograms = CursorUtil.getColumnIndexOrThrow(_cursor, "programs");
      final int _cursorIndexOfProgramsRawLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "programsRawLastUpdate");
      final int _cursorIndexOfSettingsLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLastUpdate");
      final int _cursorIndexOfAlarmOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmOffline");
      final int _cursorIndexOfAlarmErrorMasterNode = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmErrorMasterNode");
      final int _cursorIndexOfAlarmTemperatureNotIncreasing = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasing");
      final int _cursorIndexOfAlarmTemperatureNotIncreasingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingEnabled");
      final int _cursorIndexOfAlarmTemperatureNotIncreasingOngoing = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingOngoing");
      final int _cursorIndexOfAlarmTemperatureNotIncreasingOngoingLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingOngoingLastUpdate");
      final int _cursorIndexOfAlarmTemperatureNotIncreasingDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingDegrees");
      final int _cursorIndexOfAlarmTemperatureNotIncreasingMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingMinutes");
      final int _cursorIndexOfAlarmTemperatureNotIncreasingStopBoiler = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingStopBoiler");
      final int _cursorIndexOfAlarmBackupMasterNode = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNode");
      final int _cursorIndexOfAlarmBackupMasterNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNodeId");
      final int _cursorIndexOfAlarmBackupMasterNodeMaxDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNodeMaxDifference");
      final int _cursorIndexOfAlarmBackupMasterNodeStopBoiler = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNodeStopBoiler");
      final int _cursorIndexOfAlarmBackupMasterNodeLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNodeLastUpdate");
      final int _cursorIndexOfBoostModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeEnabled");
      final int _cursorIndexOfBoostModeDesiredTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeDesiredTemp");
      final int _cursorIndexOfBoostModeDesiredTempFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeDesiredTempFahrenheit");
      final int _cursorIndexOfBoostModeEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeEndDate");
      final int _cursorIndexOfBoostModeLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeLastUpdate");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfAndroidVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "androidVersion");
      final Thermostat _result;
      // Same empty check as getThermostat: no first row leads to a null result.
      if(_cursor.moveToFirst()) {
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        // The thermostat is built from localId and then filled by setters in the same field order
        // as the write path.
        _result = new Thermostat(_tmpLocalId);
        final boolean _tmpHeating;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHeating);
        _tmpHeating = _tmp != 0;
        _result.setHeating(_tmpHeating);
        final boolean _tmpSystemOn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSystemOn);
        _tmpSystemOn = _tmp_1 != 0;
        _result.setSystemOn(_tmpSystemOn);
        final Long _tmpSystemOnLastUpdate;
        if (_cursor.isNull(_cursorIndexOfSystemOnLastUpdate)) {
          _tmpSystemOnLastUpdate = null;
        } else {
          _tmpSystemOnLastUpdate = _cursor.getLong(_cursorIndexOfSystemOnLastUpdate);
        }
        // Nullable dates are read through isNull, getLong and fromTimestamp, as in getThermostat.
        _result.setSystemOnLastUpdate(__generalConverters.fromTimestamp(_tmpSystemOnLastUpdate));
        final String _tmpLastCommandUser;
        if (_cursor.isNull(_cursorIndexOfLastCommandUser)) {
          _tmpLastCommandUser = null;
        } else {
          _tmpLastCommandUser = _cursor.getString(_cursorIndexOfLastCommandUser);
        }
        _result.setLastCommandUser(_tmpLastCommandUser);
        final Long _tmpLastCommandDate;
        if (_cursor.isNull(_cursorIndexOfLastCommandDate)) {
          _tmpLastCommandDate = null;
        } else {
          _tmpLastCommandDate = _cursor.getLong(_cursorIndexOfLastCommandDate);
        }
        _result.setLastCommandDate(__generalConverters.fromTimestamp(_tmpLastCommandDate));
        final float _tmpCalibration;
        _tmpCalibration = _cursor.getFloat(_cursorIndexOfCalibration);
        _result.setCalibration(_tmpCalibration);
        final long _tmpActiveProgramId;
        _tmpActiveProgramId = _cursor.getLong(_cursorIndexOfActiveProgramId);
        _result.setActiveProgramId(_tmpActiveProgramId);
        final float _tmpDesiredTemp;
        _tmpDesiredTemp = _cursor.getFloat(_cursorIndexOfDesiredTemp);
        _result.setDesiredTemp(_tmpDesiredTemp);
        final float _tmpDesiredTempFahrenheit;
        _tmpDesiredTempFahrenheit = _cursor.getFloat(_cursorIndexOfDesiredTempFahrenheit);
        _result.setDesiredTempFahrenheit(_tmpDesiredTempFahrenheit);
        final Long _tmpDesiredTempLastUpdate;
        if (_cursor.isNull(_cursorIndexOfDesiredTempLastUpdate)) {
          _tmpDesiredTempLastUpdate = null;
        } else {
          _tmpDesiredTempLastUpdate = _cursor.getLong(_cursorIndexOfDesiredTempLastUpdate);
        }
        _result.setDesiredTempLastUpdate(__generalConverters.fromTimestamp(_tmpDesiredTempLastUpdate));
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _result.setDeviceName(_tmpDeviceName);
        final boolean _tmpDisplayInFahrenheit;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDisplayInFahrenheit);
        _tmpDisplayInFahrenheit = _tmp_5 != 0;
        _result.setDisplayInFahrenheit(_tmpDisplayInFahrenheit);
        final float _tmpHysteresis;
        _tmpHysteresis = _cursor.getFloat(_cursorIndexOfHysteresis);
        _result.setHysteresis(_tmpHysteresis);
        final float _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getFloat(_cursorIndexOfMaxTemp);
        _result.setMaxTemp(_tmpMaxTemp);
        final float _tmpMinTemp;
        _tmpMinTemp = _cursor.getFloat(_cursorIndexOfMinTemp);
        _result.setMinTemp(_tmpMinTemp);
        final float _tmpMaxTempFahrenheit;
        _tmpMaxTempFahrenheit = _cursor.getFloat(_cursorIndexOfMaxTempFahrenheit);
        _result.setMaxTempFahrenheit(_tmpMaxTempFahrenheit);
        final float _tmpMinTempFahrenheit;
        _tmpMinTempFahrenheit = _cursor.getFloat(_cursorIndexOfMinTempFahrenheit);
        _result.setMinTempFahrenheit(_tmpMinTempFahrenheit);
        final boolean _tmpAutoMode;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAutoMode);
        _tmpAutoMode = _tmp_6 != 0;
        _result.setAutoMode(_tmpAutoMode);
        final Long _tmpAutoModeLastUpdate;
        if (_cursor.isNull(_cursorIndexOfAutoModeLastUpdate)) {
          _tmpAutoModeLastUpdate = null;
        } else {
          _tmpAutoModeLastUpdate = _cursor.getLong(_cursorIndexOfAutoModeLastUpdate);
        }
        _result.setAutoModeLastUpdate(__generalConverters.fromTimestamp(_tmpAutoModeLastUpdate));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPrograms)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfPrograms);
        }
        // Program JSON goes back through jsonToProgramList, which receives null when the column is
        // NULL.
        _result.setPrograms(__programsConverters.jsonToProgramList(_tmp_8));
        final Long _tmpProgramsRawLastUpdate;
        if (_cursor.isNull(_cursorIndexOfProgramsRawLastUpdate)) {
          _tmpProgramsRawLastUpdate = null;
        } else {
          _tmpProgramsRawLastUpdate = _cursor.getLong(_cursorIndexOfProgramsRawLastUpdate);
        }
        _result.setProgramsRawLastUpdate(__generalConverters.fromTimestamp(_tmpProgramsRawLastUpdate));
        final Long _tmpSettingsLastUpdate;
        if (_cursor.isNull(_cursorIndexOfSettingsLastUpdate)) {
          _tmpSettingsLastUpdate = null;
        } else {
          _tmpSettingsLastUpdate = _cursor.getLong(_cursorIndexOfSettingsLastUpdate);
        }
        _result.setSettingsLastUpdate(__generalConverters.fromTimestamp(_tmpSettingsLastUpdate));
        final boolean _tmpAlarmOffline;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfAlarmOffline);
        _tmpAlarmOffline = _tmp_11 != 0;
        _result.setAlarmOffline(_tmpAlarmOffline);
        final boolean _tmpAlarmErrorMasterNode;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfAlarmErrorMasterNode);
        _tmpAlarmErrorMasterNode = _tmp_12 != 0;
        _result.setAlarmErrorMasterNode(_tmpAlarmErrorMasterNode);
        final boolean _tmpAlarmTemperatureNotIncreasing;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasing);
        _tmpAlarmTemperatureNotIncreasing = _tmp_13 != 0;
        _result.setAlarmTemperatureNotIncreasing(_tmpAlarmTemperatureNotIncreasing);
        final boolean _tmpAlarmTemperatureNotIncreasingEnabled;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasingEnabled);
        _tmpAlarmTemperatureNotIncreasingEnabled = _tmp_14 != 0;
        _result.setAlarmTemperatureNotIncreasingEnabled(_tmpAlarmTemperatureNotIncreasingEnabled);
        final boolean _tmpAlarmTemperatureNotIncreasingOngoing;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasingOngoing);
        _tmpAlarmTemperatureNotIncreasingOngoing = _tmp_15 != 0;
        _result.setAlarmTemperatureNotIncreasingOngoing(_tmpAlarmTemperatureNotIncreasingOngoing);
        final Long _tmpAlarmTemperatureNotIncreasingOngoingLastUpdate;
        if (_cursor.isNull(_cursorIndexOfAlarmTemperatureNotIncreasingOngoingLastUpdate)) {
          _tmpAlarmTemperatureNotIncreasingOngoingLastUpdate = null;
        } else {
          _tmpAlarmTemperatureNotIncreasingOngoingLastUpdate = _cursor.getLong(_cursorIndexOfAlarmTemperatureNotIncreasingOngoingLastUpdate);
        }
        _result.setAlarmTemperatureNotIncreasingOngoingLastUpdate(__generalConverters.fromTimestamp(_tmpAlarmTemperatureNotIncreasingOngoingLastUpdate));
        final float _tmpAlarmTemperatureNotIncreasingDegrees;
        _tmpAlarmTemperatureNotIncreasingDegrees = _cursor.getFloat(_cursorIndexOfAlarmTemperatureNotIncreasingDegrees);
        _result.setAlarmTemperatureNotIncreasingDegrees(_tmpAlarmTemperatureNotIncreasingDegrees);
        final int _tmpAlarmTemperatureNotIncreasingMinutes;
        _tmpAlarmTemperatureNotIncreasingMinutes = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasingMinutes);
        _result.setAlarmTemperatureNotIncreasingMinutes(_tmpAlarmTemperatureNotIncreasingMinutes);
        final boolean _tmpAlarmTemperatureNotIncreasingStopBoiler;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasingStopBoiler);
        _tmpAlarmTemperatureNotIncreasingStopBoiler = _tmp_17 != 0;
        _result.setAlarmTemperatureNotIncreasingStopBoiler(_tmpAlarmTemperatureNotIncreasingStopBoiler);
        final boolean _tmpAlarmBackupMasterNode;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfAlarmBackupMasterNode);
        _tmpAlarmBackupMasterNode = _tmp_18 != 0;
        _result.setAlarmBackupMasterNode(_tmpAlarmBackupMasterNode);
        final int _tmpAlarmBackupMasterNodeId;
        _tmpAlarmBackupMasterNodeId = _cursor.getInt(_cursorIndexOfAlarmBackupMasterNodeId);
        // Backup master node id read with getInt, matching the int setter.
        _result.setAlarmBackupMasterNodeId(_tmpAlarmBackupMasterNodeId);
        final float _tmpAlarmBackupMasterNodeMaxDifference;
        _tmpAlarmBackupMasterNodeMaxDifference = _cursor.getFloat(_cursorIndexOfAlarmBackupMasterNodeMaxDifference);
        _result.setAlarmBackupMasterNodeMaxDifference(_tmpAlarmBackupMasterNodeMaxDifference);
        final boolean _tmpAlarmBackupMasterNodeStopBoiler;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfAlarmBackupMasterNodeStopBoiler);
        _tmpAlarmBackupMasterNodeStopBoiler = _tmp_19 != 0;
        _result.setAlarmBackupMasterNodeStopBoiler(_tmpAlarmBackupMasterNodeStopBoiler);
        final Long _tmpAlarmBackupMasterNodeLastUpdate;
        if (_cursor.isNull(_cursorIndexOfAlarmBackupMasterNodeLastUpdate)) {
          _tmpAlarmBackupMasterNodeLastUpdate = null;
        } else {
          _tmpAlarmBackupMasterNodeLastUpdate = _cursor.getLong(_cursorIndexOfAlarmBackupMasterNodeLastUpdate);
        }
        _result.setAlarmBackupMasterNodeLastUpdate(__generalConverters.fromTimestamp(_tmpAlarmBackupMasterNodeLastUpdate));
        final boolean _tmpBoostModeEnabled;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfBoostModeEnabled);
        _tmpBoostModeEnabled = _tmp_21 != 0;
        _result.setBoostModeEnabled(_tmpBoostModeEnabled);
        final float _tmpBoostModeDesiredTemp;
        _tmpBoostModeDesiredTemp = _cursor.getFloat(_cursorIndexOfBoostModeDesiredTemp);
        _result.setBoostModeDesiredTemp(_tmpBoostModeDesiredTemp);
        final float _tmpBoostModeDesiredTempFahrenheit;
        _tmpBoostModeDesiredTempFahrenheit = _cursor.getFloat(_cursorIndexOfBoostModeDesiredTempFahrenheit);
        _result.setBoostModeDesiredTempFahrenheit(_tmpBoostModeDesiredTempFahrenheit);
        final Long _tmpBoostModeEndDate;
        if (_cursor.isNull(_cursorIndexOfBoostModeEndDate)) {
          _tmpBoostModeEndDate = null;
        } else {
          _tmpBoostModeEndDate = _cursor.getLong(_cursorIndexOfBoostModeEndDate);
        }
        _result.setBoostModeEndDate(__generalConverters.fromTimestamp(_tmpBoostModeEndDate));
        final Long _tmpBoostModeLastUpdate;
        if (_cursor.isNull(_cursorIndexOfBoostModeLastUpdate)) {
          _tmpBoostModeLastUpdate = null;
        } else {
          _tmpBoostModeLastUpdate = _cursor.getLong(_cursorIndexOfBoostModeLastUpdate);
        }
        _result.setBoostModeLastUpdate(__generalConverters.fromTimestamp(_tmpBoostModeLastUpdate));
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        _result.setTimezone(_tmpTimezone);
        final String _tmpAndroidVersion;
        if (_cursor.isNull(_cursorIndexOfAndroidVersion)) {
          _tmpAndroidVersion = null;
        } else {
          _tmpAndroidVersion = _cursor.getString(_cursorIndexOfAndroidVersion);
        }
        _result.setAndroidVersion(_tmpAndroidVersion);
      } else {
        // Returns null on an empty table, exactly like getThermostat.
        _result = null;
      }
      return _result;
    } finally {
      // Releases the cursor and then the pooled statement on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData that runs the single-row query again each time the invalidation tracker
  // reports a change to `thermostats` while the LiveData is active, emitting a Thermostat or null.
  @Override
  public LiveData<Thermostat> suscribeToThermostat() {
    final String _sql = "SELECT * FROM thermostats Limit 1";
    // Acquired once per LiveData and reused by every re-run of call(), so it is not released
    // inside call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list names what the tracker watches; writes through save() or deleteAll() mark
    // `thermostats` changed and trigger a new query. The false flag means the query is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"thermostats"}, false, new Callable<Thermostat>() {
      @Override
      public Thermostat call() throws Exception {
        // Each re-run opens a fresh cursor on the shared statement; this method does not call
        // assertNotSuspendingTransaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up anew on each re-run, so every emission maps by name
          // against the cursor it just opened.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfHeating = CursorUtil.getColumnIndexOrThrow(_cursor, "heating");
          final int _cursorIndexOfSystemOn = CursorUtil.getColumnIndexOrThrow(_cursor, "systemOn");
          final int _cursorIndexOfSystemOnLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "systemOnLastUpdate");
          final int _cursorIndexOfLastCommandUser = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCommandUser");
          final int _cursorIndexOfLastCommandDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCommandDate");
          final int _cursorIndexOfCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration");
          final int _cursorIndexOfActiveProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeProgramId");
          final int _cursorIndexOfDesiredTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredTemp");
          final int _cursorIndexOfDesiredTempFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredTempFahrenheit");
          final int _cursorIndexOfDesiredTempLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "desiredTempLastUpdate");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDisplayInFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "displayInFahrenheit");
          final int _cursorIndexOfHysteresis = CursorUtil.getColumnIndexOrThrow(_cursor, "hysteresis");
          final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
          final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
          final int _cursorIndexOfMaxTempFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTempFahrenheit");
          final int _cursorIndexOfMinTempFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "minTempFahrenheit");
          final int _cursorIndexOfAutoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "autoMode");
          final int _cursorIndexOfAutoModeLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "autoModeLastUpdate");
          final int _cursorIndexOfPrograms = CursorUtil.getColumnIndexOrThrow(_cursor, "programs");
          final int _cursorIndexOfProgramsRawLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "programsRawLastUpdate");
          final int _cursorIndexOfSettingsLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsLastUpdate");
          final int _cursorIndexOfAlarmOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmOffline");
          final int _cursorIndexOfAlarmErrorMasterNode = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmErrorMasterNode");
          final int _cursorIndexOfAlarmTemperatureNotIncreasing = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasing");
          final int _cursorIndexOfAlarmTemperatureNotIncreasingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingEnabled");
          final int _cursorIndexOfAlarmTemperatureNotIncreasingOngoing = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingOngoing");
          final int _cursorIndexOfAlarmTemperatureNotIncreasingOngoingLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingOngoingLastUpdate");
          final int _cursorIndexOfAlarmTemperatureNotIncreasingDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingDegrees");
          final int _cursorIndexOfAlarmTemperatureNotIncreasingMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingMinutes");
          final int _cursorIndexOfAlarmTemperatureNotIncreasingStopBoiler = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTemperatureNotIncreasingStopBoiler");
          final int _cursorIndexOfAlarmBackupMasterNode = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNode");
          final int _cursorIndexOfAlarmBackupMasterNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNodeId");
          final int _cursorIndexOfAlarmBackupMasterNodeMaxDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNodeMaxDifference");
          final int _cursorIndexOfAlarmBackupMasterNodeStopBoiler = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNodeStopBoiler");
          final int _cursorIndexOfAlarmBackupMasterNodeLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmBackupMasterNodeLastUpdate");
          final int _cursorIndexOfBoostModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeEnabled");
          final int _cursorIndexOfBoostModeDesiredTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeDesiredTemp");
          final int _cursorIndexOfBoostModeDesiredTempFahrenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeDesiredTempFahrenheit");
          final int _cursorIndexOfBoostModeEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeEndDate");
          final int _cursorIndexOfBoostModeLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "boostModeLastUpdate");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfAndroidVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "androidVersion");
          final Thermostat _result;
          // When the table is empty the LiveData emits null, for example right after deleteAll().
          if(_cursor.moveToFirst()) {
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            // Builds a fresh Thermostat on each run, so observers receive a new object per change
            // rather than an updated old one.
            _result = new Thermostat(_tmpLocalId);
            final boolean _tmpHeating;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHeating);
            _tmpHeating = _tmp != 0;
            _result.setHeating(_tmpHeating);
            final boolean _tmpSystemOn;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSystemOn);
            _tmpSystemOn = _tmp_1 != 0;
            _result.setSystemOn(_tmpSystemOn);
            final Long _tmpSystemOnLastUpdate;
            if (_cursor.isNull(_cursorIndexOfSystemOnLastUpdate)) {
              _tmpSystemOnLastUpdate = null;
            } else {
              _tmpSystemOnLastUpdate = _cursor.getLong(_cursorIndexOfSystemOnLastUpdate);
            }
            _result.setSystemOnLastUpdate(__generalConverters.fromTimestamp(_tmpSystemOnLastUpdate));
            final String _tmpLastCommandUser;
            if (_cursor.isNull(_cursorIndexOfLastCommandUser)) {
              _tmpLastCommandUser = null;
            } else {
              _tmpLastCommandUser = _cursor.getString(_cursorIndexOfLastCommandUser);
            }
            _result.setLastCommandUser(_tmpLastCommandUser);
            final Long _tmpLastCommandDate;
            if (_cursor.isNull(_cursorIndexOfLastCommandDate)) {
              _tmpLastCommandDate = null;
            } else {
              _tmpLastCommandDate = _cursor.getLong(_cursorIndexOfLastCommandDate);
            }
            _result.setLastCommandDate(__generalConverters.fromTimestamp(_tmpLastCommandDate));
            final float _tmpCalibration;
            _tmpCalibration = _cursor.getFloat(_cursorIndexOfCalibration);
            _result.setCalibration(_tmpCalibration);
            final long _tmpActiveProgramId;
            _tmpActiveProgramId = _cursor.getLong(_cursorIndexOfActiveProgramId);
            _result.setActiveProgramId(_tmpActiveProgramId);
            final float _tmpDesiredTemp;
            _tmpDesiredTemp = _cursor.getFloat(_cursorIndexOfDesiredTemp);
            _result.setDesiredTemp(_tmpDesiredTemp);
            final float _tmpDesiredTempFahrenheit;
            _tmpDesiredTempFahrenheit = _cursor.getFloat(_cursorIndexOfDesiredTempFahrenheit);
            _result.setDesiredTempFahrenheit(_tmpDesiredTempFahrenheit);
            final Long _tmpDesiredTempLastUpdate;
            if (_cursor.isNull(_cursorIndexOfDesiredTempLastUpdate)) {
              _tmpDesiredTempLastUpdate = null;
            } else {
              _tmpDesiredTempLastUpdate = _cursor.getLong(_cursorIndexOfDesiredTempLastUpdate);
            }
            _result.setDesiredTempLastUpdate(__generalConverters.fromTimestamp(_tmpDesiredTempLastUpdate));
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            _result.setDeviceName(_tmpDeviceName);
            final boolean _tmpDisplayInFahrenheit;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDisplayInFahrenheit);
            _tmpDisplayInFahrenheit = _tmp_5 != 0;
            _result.setDisplayInFahrenheit(_tmpDisplayInFahrenheit);
            final float _tmpHysteresis;
            _tmpHysteresis = _cursor.getFloat(_cursorIndexOfHysteresis);
            _result.setHysteresis(_tmpHysteresis);
            final float _tmpMaxTemp;
            _tmpMaxTemp = _cursor.getFloat(_cursorIndexOfMaxTemp);
            _result.setMaxTemp(_tmpMaxTemp);
            final float _tmpMinTemp;
            _tmpMinTemp = _cursor.getFloat(_cursorIndexOfMinTemp);
            _result.setMinTemp(_tmpMinTemp);
            final float _tmpMaxTempFahrenheit;
            _tmpMaxTempFahrenheit = _cursor.getFloat(_cursorIndexOfMaxTempFahrenheit);
            _result.setMaxTempFahrenheit(_tmpMaxTempFahrenheit);
            final float _tmpMinTempFahrenheit;
            _tmpMinTempFahrenheit = _cursor.getFloat(_cursorIndexOfMinTempFahrenheit);
            _result.setMinTempFahrenheit(_tmpMinTempFahrenheit);
            final boolean _tmpAutoMode;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoMode);
            _tmpAutoMode = _tmp_6 != 0;
            _result.setAutoMode(_tmpAutoMode);
            final Long _tmpAutoModeLastUpdate;
            if (_cursor.isNull(_cursorIndexOfAutoModeLastUpdate)) {
              _tmpAutoModeLastUpdate = null;
            } else {
              _tmpAutoModeLastUpdate = _cursor.getLong(_cursorIndexOfAutoModeLastUpdate);
            }
            _result.setAutoModeLastUpdate(__generalConverters.fromTimestamp(_tmpAutoModeLastUpdate));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPrograms)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPrograms);
            }
            // Each emission parses the program JSON again into a new list.
            _result.setPrograms(__programsConverters.jsonToProgramList(_tmp_8));
            final Long _tmpProgramsRawLastUpdate;
            if (_cursor.isNull(_cursorIndexOfProgramsRawLastUpdate)) {
              _tmpProgramsRawLastUpdate = null;
            } else {
              _tmpProgramsRawLastUpdate = _cursor.getLong(_cursorIndexOfProgramsRawLastUpdate);
            }
            _result.setProgramsRawLastUpdate(__generalConverters.fromTimestamp(_tmpProgramsRawLastUpdate));
            final Long _tmpSettingsLastUpdate;
            if (_cursor.isNull(_cursorIndexOfSettingsLastUpdate)) {
              _tmpSettingsLastUpdate = null;
            } else {
              _tmpSettingsLastUpdate = _cursor.getLong(_cursorIndexOfSettingsLastUpdate);
            }
            _result.setSettingsLastUpdate(__generalConverters.fromTimestamp(_tmpSettingsLastUpdate));
            final boolean _tmpAlarmOffline;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfAlarmOffline);
            _tmpAlarmOffline = _tmp_11 != 0;
            _result.setAlarmOffline(_tmpAlarmOffline);
            final boolean _tmpAlarmErrorMasterNode;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfAlarmErrorMasterNode);
            _tmpAlarmErrorMasterNode = _tmp_12 != 0;
            _result.setAlarmErrorMasterNode(_tmpAlarmErrorMasterNode);
            final boolean _tmpAlarmTemperatureNotIncreasing;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasing);
            _tmpAlarmTemperatureNotIncreasing = _tmp_13 != 0;
            _result.setAlarmTemperatureNotIncreasing(_tmpAlarmTemperatureNotIncreasing);
            final boolean _tmpAlarmTemperatureNotIncreasingEnabled;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasingEnabled);
            _tmpAlarmTemperatureNotIncreasingEnabled = _tmp_14 != 0;
            _result.setAlarmTemperatureNotIncreasingEnabled(_tmpAlarmTemperatureNotIncreasingEnabled);
            final boolean _tmpAlarmTemperatureNotIncreasingOngoing;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasingOngoing);
            _tmpAlarmTemperatureNotIncreasingOngoing = _tmp_15 != 0;
            _result.setAlarmTemperatureNotIncreasingOngoing(_tmpAlarmTemperatureNotIncreasingOngoing);
            final Long _tmpAlarmTemperatureNotIncreasingOngoingLastUpdate;
            if (_cursor.isNull(_cursorIndexOfAlarmTemperatureNotIncreasingOngoingLastUpdate)) {
              _tmpAlarmTemperatureNotIncreasingOngoingLastUpdate = null;
            } else {
              _tmpAlarmTemperatureNotIncreasingOngoingLastUpdate = _cursor.getLong(_cursorIndexOfAlarmTemperatureNotIncreasingOngoingLastUpdate);
            }
            _result.setAlarmTemperatureNotIncreasingOngoingLastUpdate(__generalConverters.fromTimestamp(_tmpAlarmTemperatureNotIncreasingOngoingLastUpdate));
            final float _tmpAlarmTemperatureNotIncreasingDegrees;
            _tmpAlarmTemperatureNotIncreasingDegrees = _cursor.getFloat(_cursorIndexOfAlarmTemperatureNotIncreasingDegrees);
            _result.setAlarmTemperatureNotIncreasingDegrees(_tmpAlarmTemperatureNotIncreasingDegrees);
            final int _tmpAlarmTemperatureNotIncreasingMinutes;
            _tmpAlarmTemperatureNotIncreasingMinutes = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasingMinutes);
            _result.setAlarmTemperatureNotIncreasingMinutes(_tmpAlarmTemperatureNotIncreasingMinutes);
            final boolean _tmpAlarmTemperatureNotIncreasingStopBoiler;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfAlarmTemperatureNotIncreasingStopBoiler);
            _tmpAlarmTemperatureNotIncreasingStopBoiler = _tmp_17 != 0;
            _result.setAlarmTemperatureNotIncreasingStopBoiler(_tmpAlarmTemperatureNotIncreasingStopBoiler);
            final boolean _tmpAlarmBackupMasterNode;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfAlarmBackupMasterNode);
            _tmpAlarmBackupMasterNode = _tmp_18 != 0;
            _result.setAlarmBackupMasterNode(_tmpAlarmBackupMasterNode);
            final int _tmpAlarmBackupMasterNodeId;
            _tmpAlarmBackupMasterNodeId = _cursor.getInt(_cursorIndexOfAlarmBackupMasterNodeId);
            _result.setAlarmBackupMasterNodeId(_tmpAlarmBackupMasterNodeId);
            final float _tmpAlarmBackupMasterNodeMaxDifference;
            _tmpAlarmBackupMasterNodeMaxDifference = _cursor.getFloat(_cursorIndexOfAlarmBackupMasterNodeMaxDifference);
            _result.setAlarmBackupMasterNodeMaxDifference(_tmpAlarmBackupMasterNodeMaxDifference);
            final boolean _tmpAlarmBackupMasterNodeStopBoiler;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfAlarmBackupMasterNodeStopBoiler);
            _tmpAlarmBackupMasterNodeStopBoiler = _tmp_19 != 0;
            _result.setAlarmBackupMasterNodeStopBoiler(_tmpAlarmBackupMasterNodeStopBoiler);
            final Long _tmpAlarmBackupMasterNodeLastUpdate;
            if (_cursor.isNull(_cursorIndexOfAlarmBackupMasterNodeLastUpdate)) {
              _tmpAlarmBackupMasterNodeLastUpdate = null;
            } else {
              _tmpAlarmBackupMasterNodeLastUpdate = _cursor.getLong(_cursorIndexOfAlarmBackupMasterNodeLastUpdate);
            }
            _result.setAlarmBackupMasterNodeLastUpdate(__generalConverters.fromTimestamp(_tmpAlarmBackupMasterNodeLastUpdate));
            final boolean _tmpBoostModeEnabled;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfBoostModeEnabled);
            _tmpBoostModeEnabled = _tmp_21 != 0;
            _result.setBoostModeEnabled(_tmpBoostModeEnabled);
            final float _tmpBoostModeDesiredTemp;
            _tmpBoostModeDesiredTemp = _cursor.getFloat(_cursorIndexOfBoostModeDesiredTemp);
            _result.setBoostModeDesiredTemp(_tmpBoostModeDesiredTemp);
            final float _tmpBoostModeDesiredTempFahrenheit;
            _tmpBoostModeDesiredTempFahrenheit = _cursor.getFloat(_cursorIndexOfBoostModeDesiredTempFahrenheit);
            _result.setBoostModeDesiredTempFahrenheit(_tmpBoostModeDesiredTempFahrenheit);
            final Long _tmpBoostModeEndDate;
            if (_cursor.isNull(_cursorIndexOfBoostModeEndDate)) {
              _tmpBoostModeEndDate = null;
            } else {
              _tmpBoostModeEndDate = _cursor.getLong(_cursorIndexOfBoostModeEndDate);
            }
            _result.setBoostModeEndDate(__generalConverters.fromTimestamp(_tmpBoostModeEndDate));
            final Long _tmpBoostModeLastUpdate;
            if (_cursor.isNull(_cursorIndexOfBoostModeLastUpdate)) {
              _tmpBoostModeLastUpdate = null;
            } else {
              _tmpBoostModeLastUpdate = _cursor.getLong(_cursorIndexOfBoostModeLastUpdate);
            }
            _result.setBoostModeLastUpdate(__generalConverters.fromTimestamp(_tmpBoostModeLastUpdate));
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            _result.setTimezone(_tmpTimezone);
            final String _tmpAndroidVersion;
            if (_cursor.isNull(_cursorIndexOfAndroidVersion)) {
              _tmpAndroidVersion = null;
            } else {
              _tmpAndroidVersion = _cursor.getString(_cursorIndexOfAndroidVersion);
            }
            // Last field restored before the mapped thermostat is emitted.
            _result.setAndroidVersion(_tmpAndroidVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired because later re-runs
          // still need it.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the garbage collector finalizes this callable,
      // that is once the LiveData and its callable are no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, so this DAO asks the database to supply no type converters; the two
  // converters it uses are created directly as fields above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
