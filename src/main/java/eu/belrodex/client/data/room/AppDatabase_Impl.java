/*
 * Builds and serves the SQLite database for the six thermostat, node, user and history tables, on
 * top of the AppDatabase base class. createOpenHelper supplies a RoomOpenHelper delegate that
 * creates, drops and schema-checks those tables and records the identity hash that RoomOpenHelper
 * later compares on open. createInvalidationTracker lists the same six table names so change
 * observers cover each of them, and clearAllTables empties them in one transaction. The DAO
 * accessors lazily build one DAO per kind, each bound to this database, and cache it in a volatile
 * field under a lock on this instance.
 */
package eu.belrodex.client.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once by its accessor below; volatile makes a
  // thread that reads a non-null value see the DAO fully built by the thread that assigned it.
  private volatile ThermostatDao _thermostatDao;

  private volatile NodeDao _nodeDao;

  private volatile UsersDao _usersDao;

  private volatile HistoricDao _historicDao;

  private volatile HistoricAlarmNotIncreasingDao _historicAlarmNotIncreasingDao;

  private volatile HistoricWorkingTimeDao _historicWorkingTimeDao;

  // Called by the RoomDatabase base when it initialises; the helper returned here is what
  // getOpenHelper() hands back, and its callback drives table creation, migration and validation
  // through the delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The integer given to the delegate is the schema version; RoomOpenHelper compares it with the
    // version stored in the database file to decide between creating tables, running migrations
    // and opening as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(38) {
      // Runs only when the database file has no tables yet; the statement list must stay in step
      // with onValidateSchema, because each table created here is read back and compared there
      // when the database opens.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // localId is a NOT NULL INTEGER primary key, so a row needs an explicit id; nullable
        // columns here, such as lastCommandUser or boostModeEndDate, must match the notNull flags
        // of false given in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `thermostats` (`localId` INTEGER NOT NULL, `heating` INTEGER NOT NULL, `systemOn` INTEGER NOT NULL, `systemOnLastUpdate` INTEGER NOT NULL, `lastCommandUser` TEXT, `lastCommandDate` INTEGER NOT NULL, `calibration` REAL NOT NULL, `activeProgramId` INTEGER NOT NULL, `desiredTemp` REAL NOT NULL, `desiredTempFahrenheit` REAL NOT NULL, `desiredTempLastUpdate` INTEGER NOT NULL, `deviceName` TEXT, `displayInFahrenheit` INTEGER NOT NULL, `hysteresis` REAL NOT NULL, `maxTemp` REAL NOT NULL, `minTemp` REAL NOT NULL, `maxTempFahrenheit` REAL NOT NULL, `minTempFahrenheit` REAL NOT NULL, `autoMode` INTEGER NOT NULL, `autoModeLastUpdate` INTEGER NOT NULL, `programs` TEXT NOT NULL, `programsRawLastUpdate` INTEGER NOT NULL, `settingsLastUpdate` INTEGER NOT NULL, `alarmOffline` INTEGER NOT NULL, `alarmErrorMasterNode` INTEGER NOT NULL, `alarmTemperatureNotIncreasing` INTEGER NOT NULL, `alarmTemperatureNotIncreasingEnabled` INTEGER NOT NULL, `alarmTemperatureNotIncreasingOngoing` INTEGER NOT NULL, `alarmTemperatureNotIncreasingOngoingLastUpdate` INTEGER, `alarmTemperatureNotIncreasingDegrees` REAL NOT NULL, `alarmTemperatureNotIncreasingMinutes` INTEGER NOT NULL, `alarmTemperatureNotIncreasingStopBoiler` INTEGER NOT NULL, `alarmBackupMasterNode` INTEGER NOT NULL, `alarmBackupMasterNodeId` INTEGER NOT NULL, `alarmBackupMasterNodeMaxDifference` REAL NOT NULL, `alarmBackupMasterNodeStopBoiler` INTEGER NOT NULL, `alarmBackupMasterNodeLastUpdate` INTEGER, `boostModeEnabled` INTEGER NOT NULL, `boostModeDesiredTemp` REAL NOT NULL, `boostModeDesiredTempFahrenheit` REAL NOT NULL, `boostModeEndDate` INTEGER, `boostModeLastUpdate` INTEGER, `timezone` TEXT NOT NULL, `androidVersion` TEXT, PRIMARY KEY(`localId`))");
        // Unlike thermostats, localId here has no NOT NULL, and validation expects notNull false
        // for it; changing one without the other makes the schema check fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `nodes` (`localId` INTEGER, `type` TEXT, `name` TEXT, `url` TEXT NOT NULL, `mac` TEXT, `celsius` REAL NOT NULL, `fahrenheit` REAL NOT NULL, `humidity` REAL NOT NULL, `date` INTEGER, `master` INTEGER NOT NULL, `thError` TEXT, `error` INTEGER NOT NULL, `errorMessage` TEXT, `relayHigh` INTEGER NOT NULL, `relayHighLevel` INTEGER NOT NULL, `relayError` TEXT, `version` INTEGER NOT NULL, `wifiSsi` INTEGER NOT NULL, PRIMARY KEY(`localId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `extraUserId` INTEGER, `email` TEXT, `jwtToken` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT on id lets SQLite assign ids on insert when id is null, which is why the
        // matching validation Column has notNull false with primary key position 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `historic_temperatures` (`systemOn` INTEGER NOT NULL, `heating` INTEGER NOT NULL, `desiredTempCelsius` REAL NOT NULL, `desiredTempFahrenheit` REAL NOT NULL, `currentTempCelsius` REAL NOT NULL, `currentTempFahrenheit` REAL NOT NULL, `error` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `historic_temperatures_alarm_not_increasing` (`temperature` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER NOT NULL)");
        // date is stored as TEXT in this table, while the other history tables store date as
        // INTEGER; the validation entry for this table expects TEXT as well.
        db.execSQL("CREATE TABLE IF NOT EXISTS `historic_working_times` (`systemOn` INTEGER NOT NULL, `heating` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT NOT NULL)");
        // The row written next holds the identity hash that RoomOpenHelper reads on each open; it
        // must equal the first hash string passed at the end of this delegate, or opening treats
        // the stored schema as different.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b392de6eec564fed23fa542489c7060')");
      }

      // Used for destructive migration: drops the six data tables but leaves room_master_table,
      // whose row createAllTables then overwrites through INSERT OR REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `thermostats`");
        db.execSQL("DROP TABLE IF EXISTS `nodes`");
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `historic_temperatures`");
        db.execSQL("DROP TABLE IF EXISTS `historic_temperatures_alarm_not_increasing`");
        db.execSQL("DROP TABLE IF EXISTS `historic_working_times`");
        // mCallbacks may be null when no callbacks were registered; the index loop notifies each
        // one in registration order after all tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a first-time creation, so registered callbacks see the empty
      // tables already in place.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // mDatabase and the invalidation tracker are set up before user callbacks run, so a callback
      // that queries or observes tables during onOpen works on a ready database.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes FTS sync triggers before migrations run so that the migration statements do not
      // trip over them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks each table in turn and returns a failed result for the first mismatch, so a later
      // table is not inspected once an earlier one differs; success only comes after all six
      // tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map capacity equals the number of columns declared for the table: 44 here, 18 for
        // nodes, 4 for users, 9, 3 and 4 for the history tables.
        final HashMap<String, TableInfo.Column> _columnsThermostats = new HashMap<String, TableInfo.Column>(44);
        // Column arguments are name, SQL type, notNull, primary key position (0 for none, 1 for
        // the first key column), default value and origin; for example localId is INTEGER, NOT
        // NULL and the only key column, so its position is 1.
        _columnsThermostats.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("heating", new TableInfo.Column("heating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("systemOn", new TableInfo.Column("systemOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("systemOnLastUpdate", new TableInfo.Column("systemOnLastUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("lastCommandUser", new TableInfo.Column("lastCommandUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("lastCommandDate", new TableInfo.Column("lastCommandDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("calibration", new TableInfo.Column("calibration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("activeProgramId", new TableInfo.Column("activeProgramId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("desiredTemp", new TableInfo.Column("desiredTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("desiredTempFahrenheit", new TableInfo.Column("desiredTempFahrenheit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("desiredTempLastUpdate", new TableInfo.Column("desiredTempLastUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("displayInFahrenheit", new TableInfo.Column("displayInFahrenheit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("hysteresis", new TableInfo.Column("hysteresis", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("maxTemp", new TableInfo.Column("maxTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("minTemp", new TableInfo.Column("minTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("maxTempFahrenheit", new TableInfo.Column("maxTempFahrenheit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("minTempFahrenheit", new TableInfo.Column("minTempFahrenheit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("autoMode", new TableInfo.Column("autoMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("autoModeLastUpdate", new TableInfo.Column("autoModeLastUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("programs", new TableInfo.Column("programs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("programsRawLastUpdate", new TableInfo.Column("programsRawLastUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("settingsLastUpdate", new TableInfo.Column("settingsLastUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmOffline", new TableInfo.Column("alarmOffline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmErrorMasterNode", new TableInfo.Column("alarmErrorMasterNode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmTemperatureNotIncreasing", new TableInfo.Column("alarmTemperatureNotIncreasing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmTemperatureNotIncreasingEnabled", new TableInfo.Column("alarmTemperatureNotIncreasingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmTemperatureNotIncreasingOngoing", new TableInfo.Column("alarmTemperatureNotIncreasingOngoing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmTemperatureNotIncreasingOngoingLastUpdate", new TableInfo.Column("alarmTemperatureNotIncreasingOngoingLastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmTemperatureNotIncreasingDegrees", new TableInfo.Column("alarmTemperatureNotIncreasingDegrees", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmTemperatureNotIncreasingMinutes", new TableInfo.Column("alarmTemperatureNotIncreasingMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmTemperatureNotIncreasingStopBoiler", new TableInfo.Column("alarmTemperatureNotIncreasingStopBoiler", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmBackupMasterNode", new TableInfo.Column("alarmBackupMasterNode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmBackupMasterNodeId", new TableInfo.Column("alarmBackupMasterNodeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmBackupMasterNodeMaxDifference", new TableInfo.Column("alarmBackupMasterNodeMaxDifference", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmBackupMasterNodeStopBoiler", new TableInfo.Column("alarmBackupMasterNodeStopBoiler", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("alarmBackupMasterNodeLastUpdate", new TableInfo.Column("alarmBackupMasterNodeLastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("boostModeEnabled", new TableInfo.Column("boostModeEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("boostModeDesiredTemp", new TableInfo.Column("boostModeDesiredTemp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("boostModeDesiredTempFahrenheit", new TableInfo.Column("boostModeDesiredTempFahrenheit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("boostModeEndDate", new TableInfo.Column("boostModeEndDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("boostModeLastUpdate", new TableInfo.Column("boostModeLastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThermostats.put("androidVersion", new TableInfo.Column("androidVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the table on disk must have none; an index added
        // directly in SQL would make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysThermostats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThermostats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThermostats = new TableInfo("thermostats", _columnsThermostats, _foreignKeysThermostats, _indicesThermostats);
        // TableInfo.read loads the live table's columns, keys and indices from the database, and
        // equals compares them with the expected description built above.
        final TableInfo _existingThermostats = TableInfo.read(db, "thermostats");
        if (!_infoThermostats.equals(_existingThermostats)) {
          // The failure message names the table and its entity class, then prints both expected
          // and found descriptions so the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "thermostats(eu.belrodex.client.data.pojos.database.Thermostat).\n"
                  + " Expected:\n" + _infoThermostats + "\n"
                  + " Found:\n" + _existingThermostats);
        }
        final HashMap<String, TableInfo.Column> _columnsNodes = new HashMap<String, TableInfo.Column>(18);
        // localId here is expected nullable, matching the nodes CREATE statement, while still
        // being the primary key at position 1.
        _columnsNodes.put("localId", new TableInfo.Column("localId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("celsius", new TableInfo.Column("celsius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("fahrenheit", new TableInfo.Column("fahrenheit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("humidity", new TableInfo.Column("humidity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("master", new TableInfo.Column("master", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("thError", new TableInfo.Column("thError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("error", new TableInfo.Column("error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("relayHigh", new TableInfo.Column("relayHigh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("relayHighLevel", new TableInfo.Column("relayHighLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("relayError", new TableInfo.Column("relayError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNodes.put("wifiSsi", new TableInfo.Column("wifiSsi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNodes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNodes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNodes = new TableInfo("nodes", _columnsNodes, _foreignKeysNodes, _indicesNodes);
        final TableInfo _existingNodes = TableInfo.read(db, "nodes");
        if (!_infoNodes.equals(_existingNodes)) {
          return new RoomOpenHelper.ValidationResult(false, "nodes(eu.belrodex.client.data.pojos.database.Node).\n"
                  + " Expected:\n" + _infoNodes + "\n"
                  + " Found:\n" + _existingNodes);
        }
        // The users table holds four columns; jwtToken is expected NOT NULL, so an on-disk table
        // where it is nullable fails here with users(...) in the message.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(4);
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("extraUserId", new TableInfo.Column("extraUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("jwtToken", new TableInfo.Column("jwtToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(eu.belrodex.client.data.pojos.database.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsHistoricTemperatures = new HashMap<String, TableInfo.Column>(9);
        _columnsHistoricTemperatures.put("systemOn", new TableInfo.Column("systemOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricTemperatures.put("heating", new TableInfo.Column("heating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricTemperatures.put("desiredTempCelsius", new TableInfo.Column("desiredTempCelsius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricTemperatures.put("desiredTempFahrenheit", new TableInfo.Column("desiredTempFahrenheit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricTemperatures.put("currentTempCelsius", new TableInfo.Column("currentTempCelsius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricTemperatures.put("currentTempFahrenheit", new TableInfo.Column("currentTempFahrenheit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricTemperatures.put("error", new TableInfo.Column("error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is expected nullable because the CREATE statement declares it INTEGER PRIMARY KEY
        // AUTOINCREMENT without NOT NULL.
        _columnsHistoricTemperatures.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricTemperatures.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoricTemperatures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoricTemperatures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoricTemperatures = new TableInfo("historic_temperatures", _columnsHistoricTemperatures, _foreignKeysHistoricTemperatures, _indicesHistoricTemperatures);
        final TableInfo _existingHistoricTemperatures = TableInfo.read(db, "historic_temperatures");
        if (!_infoHistoricTemperatures.equals(_existingHistoricTemperatures)) {
          return new RoomOpenHelper.ValidationResult(false, "historic_temperatures(eu.belrodex.client.data.pojos.database.HistoricTemperature).\n"
                  + " Expected:\n" + _infoHistoricTemperatures + "\n"
                  + " Found:\n" + _existingHistoricTemperatures);
        }
        // Only three columns are expected here: temperature, the auto-assigned id and an INTEGER
        // date.
        final HashMap<String, TableInfo.Column> _columnsHistoricTemperaturesAlarmNotIncreasing = new HashMap<String, TableInfo.Column>(3);
        _columnsHistoricTemperaturesAlarmNotIncreasing.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricTemperaturesAlarmNotIncreasing.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricTemperaturesAlarmNotIncreasing.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoricTemperaturesAlarmNotIncreasing = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoricTemperaturesAlarmNotIncreasing = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoricTemperaturesAlarmNotIncreasing = new TableInfo("historic_temperatures_alarm_not_increasing", _columnsHistoricTemperaturesAlarmNotIncreasing, _foreignKeysHistoricTemperaturesAlarmNotIncreasing, _indicesHistoricTemperaturesAlarmNotIncreasing);
        final TableInfo _existingHistoricTemperaturesAlarmNotIncreasing = TableInfo.read(db, "historic_temperatures_alarm_not_increasing");
        if (!_infoHistoricTemperaturesAlarmNotIncreasing.equals(_existingHistoricTemperaturesAlarmNotIncreasing)) {
          return new RoomOpenHelper.ValidationResult(false, "historic_temperatures_alarm_not_increasing(eu.belrodex.client.data.pojos.database.HistoricTemperatureAlarmNotIncreasing).\n"
                  + " Expected:\n" + _infoHistoricTemperaturesAlarmNotIncreasing + "\n"
                  + " Found:\n" + _existingHistoricTemperaturesAlarmNotIncreasing);
        }
        final HashMap<String, TableInfo.Column> _columnsHistoricWorkingTimes = new HashMap<String, TableInfo.Column>(4);
        _columnsHistoricWorkingTimes.put("systemOn", new TableInfo.Column("systemOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricWorkingTimes.put("heating", new TableInfo.Column("heating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoricWorkingTimes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // date is expected as TEXT here, matching the CREATE statement; switching it to INTEGER in
        // one place only breaks validation.
        _columnsHistoricWorkingTimes.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoricWorkingTimes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoricWorkingTimes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoricWorkingTimes = new TableInfo("historic_working_times", _columnsHistoricWorkingTimes, _foreignKeysHistoricWorkingTimes, _indicesHistoricWorkingTimes);
        final TableInfo _existingHistoricWorkingTimes = TableInfo.read(db, "historic_working_times");
        if (!_infoHistoricWorkingTimes.equals(_existingHistoricWorkingTimes)) {
          return new RoomOpenHelper.ValidationResult(false, "historic_working_times(eu.belrodex.client.data.pojos.database.HistoricWorkingTime).\n"
                  + " Expected:\n" + _infoHistoricWorkingTimes + "\n"
                  + " Found:\n" + _existingHistoricWorkingTimes);
        }
        // Reached only when every table matched; a null message is passed because there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b392de6eec564fed23fa542489c7060", "95f5be1bc66999d2b890a6f9615b77b9");
    // The SQLite configuration takes the context and database name from the Room configuration and
    // installs the RoomOpenHelper as callback, so every open goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views exist, so both maps are empty; the table names listed must
    // match those created above, since observers can only be notified for tables named here.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "thermostats","nodes","users","historic_temperatures","historic_temperatures_alarm_not_increasing","historic_working_times");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs several write statements plus a VACUUM, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETE statements share one transaction, so either every table is emptied or, on
      // failure, none of them are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `thermostats`");
      _db.execSQL("DELETE FROM `nodes`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `historic_temperatures`");
      _db.execSQL("DELETE FROM `historic_temperatures_alarm_not_increasing`");
      _db.execSQL("DELETE FROM `historic_working_times`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even when a DELETE throws, so the transaction is ended, then a full
      // WAL checkpoint and a possible VACUUM still run.
      super.endTransaction();
      // A full checkpoint writes the WAL contents back into the main database file before VACUUM
      // rebuilds it; the cursor is closed at once since no rows are needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction in SQLite, so it is skipped when an outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so the base
    // class can check that the required converters were supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HistoricAlarmNotIncreasingDao.class, HistoricAlarmNotIncreasingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoricWorkingTimeDao.class, HistoricWorkingTimeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoricDao.class, HistoricDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NodeDao.class, NodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThermostatDao.class, ThermostatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UsersDao.class, UsersDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: no auto-migration spec classes have to be supplied for this database.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns one auto-migration object, which RoomOpenHelper can apply when the stored schema
    // version calls for it.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppDatabase_AutoMigration_37_38_Impl());
    return _autoMigrations;
  }

  // Double-checked locking: the first null test avoids taking the lock once the DAO exists, and
  // the second test inside the lock stops two threads from each building one.
  @Override
  public HistoricAlarmNotIncreasingDao alarmNotIncreasingDao() {
    if (_historicAlarmNotIncreasingDao != null) {
      return _historicAlarmNotIncreasingDao;
    } else {
      synchronized(this) {
        if(_historicAlarmNotIncreasingDao == null) {
          _historicAlarmNotIncreasingDao = new HistoricAlarmNotIncreasingDao_Impl(this);
        }
        return _historicAlarmNotIncreasingDao;
      }
    }
  }

  // Same lazy pattern for the working-time DAO; every caller after the first gets the instance
  // stored in _historicWorkingTimeDao.
  @Override
  public HistoricWorkingTimeDao workingTimesDao() {
    if (_historicWorkingTimeDao != null) {
      return _historicWorkingTimeDao;
    } else {
      synchronized(this) {
        if(_historicWorkingTimeDao == null) {
          _historicWorkingTimeDao = new HistoricWorkingTimeDao_Impl(this);
        }
        return _historicWorkingTimeDao;
      }
    }
  }

  // Builds the temperature history DAO on first use with this database as its owner, then returns
  // the cached one.
  @Override
  public HistoricDao historicDao() {
    if (_historicDao != null) {
      return _historicDao;
    } else {
      synchronized(this) {
        if(_historicDao == null) {
          _historicDao = new HistoricDao_Impl(this);
        }
        return _historicDao;
      }
    }
  }

  // The node DAO is created under the lock on this instance, which all six accessors share, so
  // only one DAO is built at a time.
  @Override
  public NodeDao nodeDao() {
    if (_nodeDao != null) {
      return _nodeDao;
    } else {
      synchronized(this) {
        if(_nodeDao == null) {
          _nodeDao = new NodeDao_Impl(this);
        }
        return _nodeDao;
      }
    }
  }

  // Returns the cached thermostat DAO when present; otherwise the re-check under the lock decides
  // whether this call creates it.
  @Override
  public ThermostatDao thermostatDao() {
    if (_thermostatDao != null) {
      return _thermostatDao;
    } else {
      synchronized(this) {
        if(_thermostatDao == null) {
          _thermostatDao = new ThermostatDao_Impl(this);
        }
        return _thermostatDao;
      }
    }
  }

  // The users DAO follows the same rule: created once per database instance and reused by every
  // later call.
  @Override
  public UsersDao usersDao() {
    if (_usersDao != null) {
      return _usersDao;
    } else {
      synchronized(this) {
        if(_usersDao == null) {
          _usersDao = new UsersDao_Impl(this);
        }
        return _usersDao;
      }
    }
  }
}
