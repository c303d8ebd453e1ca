/*
 * Persists and queries the nodes table through Room. Writes go through one OR REPLACE insertion
 * adapter or two shared DELETE statements, each run in its own transaction. Reads come in two
 * forms over the same few WHERE clauses. One-shot methods query and close at once. LiveData
 * methods keep their bound statement for the life of the LiveData and re-run it when the table
 * changes. Every row, whichever query produced it, becomes a Node through the single cursor
 * converter at the end, with dates passing through the shared GeneralConverters.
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

import eu.belrodex.client.data.pojos.database.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Written against the nodes table of schema 38 (key localId; type "Relay", "TH" or "TH&Relay";
 * master flag; url), not against the capabilities/id/ip columns named in NodeDao's annotations.
 * Type names are bound from the Node constants and compared ignoring case.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NodeDao_Impl implements NodeDao {
  // The database that every statement, transaction and invalidation tracker below belongs to.
  private final RoomDatabase __db;

  // A single adapter serves both save methods, so a list save replaces conflicting rows instead of
  // aborting.
  private final EntityInsertionAdapter<Node> __insertionAdapterOfNode;

  // Compiled once and reused; its two type parameters are bound fresh before each run in
  // deleteAllTH.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTH;

  // Table-wide delete with no parameters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared by the binder and the row converter, so a date round-trips through the same Long of
  // epoch milliseconds.
  private final GeneralConverters __generalConverters = new GeneralConverters();

  public NodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNode = new EntityInsertionAdapter<Node>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE: a node saved again under the same localId replaces its row, so save() also
        // updates. A null localId lets SQLite assign the next rowid.
        return "INSERT OR REPLACE INTO `nodes` (`localId`,`type`,`name`,`url`,`mac`,`celsius`,`fahrenheit`,`humidity`,`date`,`master`,`thError`,`error`,`errorMessage`,`relayHigh`,`relayHighLevel`,`relayError`,`version`,`wifiSsi`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds 18 parameters in the order of the column list in createQuery. localId and the
      // nullable strings bind NULL when they are null.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Node value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // url has no null branch, so a Node must have its url set before it is saved; bindString
        // rejects a null value.
        stmt.bindString(4, value.getUrl());
        if (value.getMac() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMac());
        }
        // The float readings widen to double for binding, and the row converter narrows them back
        // with getFloat.
        stmt.bindDouble(6, value.getCelsius());
        stmt.bindDouble(7, value.getFahrenheit());
        stmt.bindDouble(8, value.getHumidity());
        final Long _tmp;
        // A null date is stored as NULL and reads back as null.
        _tmp = __generalConverters.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        // Stored as 1 or 0. The master queries below bind 1 and suscribeToOtherNodes binds 0, to
        // match these values.
        final int _tmp_10 = value.getMaster() ? 1 : 0;
        stmt.bindLong(10, _tmp_10);
        if (value.getThError() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThError());
        }
        final int _tmp_12 = value.getError() ? 1 : 0;
        stmt.bindLong(12, _tmp_12);
        if (value.getErrorMessage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getErrorMessage());
        }
        final int _tmp_14 = value.getRelayHigh() ? 1 : 0;
        stmt.bindLong(14, _tmp_14);
        final int _tmp_15 = value.getRelayHighLevel() ? 1 : 0;
        stmt.bindLong(15, _tmp_15);
        if (value.getRelayError() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRelayError());
        }
        // version and wifiSsi are ints, bound as longs without loss.
        stmt.bindLong(17, value.getVersion());
        stmt.bindLong(18, value.getWifiSsi());
      }
    };
    this.__preparedStmtOfDeleteAllTH = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every TH and TH&Relay node, master or not.
        final String _query = "delete from nodes where type COLLATE NOCASE IN (?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from nodes";
        return _query;
      }
    };
  }

  @Override
  public void save(final Node node) {
    // Room throws here if the thread is inside a suspending transaction. If insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNode.insert(node);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<Node> nodes) {
    // Two nodes with the same localId in one list leave only the later one, because the replace
    // runs row by row. An empty list commits an empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: a failing row rolls back the rows before it.
      __insertionAdapterOfNode.insert(nodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTH() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the outer finally, so it returns to
    // its pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTH.acquire();
    int _argIndex = 1;
    // Only TH and TH&Relay rows match. A Relay node stays, so after this call getMasterRelay can
    // still return a relay-only node.
    _stmt.bindString(_argIndex, Node.TYPE_TH);
    _argIndex = 2;
    _stmt.bindString(_argIndex, Node.TYPE_TH_RELAY);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, and this method discards it.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTH.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Same acquire, transaction and release order as deleteAllTH, with nothing to bind.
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
  public List<Node> loadAll() {
    // Ascending localId; an empty table gives an empty list, not null.
    final String _sql = "SELECT * FROM nodes ORDER BY localId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Read directly, without a cursor copy or cancellation signal; both the cursor and the pooled
    // statement are freed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Node> _result = new ArrayList<Node>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Node _item;
        _item = __entityCursorConverter_euBelrodexClientDataPojosDatabaseNode(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Node>> suscribeToNodes() {
    final String _sql = "SELECT * FROM nodes ORDER BY localId ASC";
    // This statement is not released after each query, because the LiveData re-runs it on every
    // change; it is freed only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs after each write to nodes while observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"nodes"}, false, new Callable<List<Node>>() {
      @Override
      public List<Node> call() throws Exception {
        // Runs on Room's query executor while the LiveData is active, not on the caller's thread,
        // so this method returns before any query runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Node> _result = new ArrayList<Node>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Node _item;
            _item = __entityCursorConverter_euBelrodexClientDataPojosDatabaseNode(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the pooled statement when the callable is garbage-collected, which can happen only
      // once the LiveData holding it is gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Node> suscribeToMasterTHNode() {
    // The master TH node: a node of type TH or TH&Relay (ignoring case, as Node.isThNode does) with
    // master set. Node search lets only TH nodes be marked as master, at most one.
    final String _sql = "SELECT * FROM nodes WHERE type COLLATE NOCASE IN (?,?) AND master = ?";
    // Three parameters: the two type names and the master flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, Node.TYPE_TH);
    _argIndex = 2;
    _statement.bindString(_argIndex, Node.TYPE_TH_RELAY);
    _argIndex = 3;
    // 1 matches the value the binder writes for master true.
    _statement.bindLong(_argIndex, 1);
    // Re-runs after each write to nodes while observed; emits null when no row matches.
    return __db.getInvalidationTracker().createLiveData(new String[]{"nodes"}, false, new Callable<Node>() {
      @Override
      public Node call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Node _result;
          // Only the first matching row is emitted; with none, observers receive null.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_euBelrodexClientDataPojosDatabaseNode(_cursor);
          } else {
            _result = null;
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

  @Override
  public Node getMasterTHNode() {
    // Same SQL and bindings as suscribeToMasterTHNode and getMasterTHNodeSureItExists; changing
    // the master rule means changing all three copies.
    final String _sql = "SELECT * FROM nodes WHERE type COLLATE NOCASE IN (?,?) AND master = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, Node.TYPE_TH);
    _argIndex = 2;
    _statement.bindString(_argIndex, Node.TYPE_TH_RELAY);
    _argIndex = 3;
    _statement.bindLong(_argIndex, 1);
    __db.assertNotSuspendingTransaction();
    // One-shot read on the caller's thread; the cursor and the statement are both freed in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Node _result;
      // When several rows match, the first one is returned; none gives null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_euBelrodexClientDataPojosDatabaseNode(_cursor);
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
  public Node getMasterTHNodeSureItExists() {
    // An empty result still gives null, as in ThermostatDao_Impl.
    final String _sql = "SELECT * FROM nodes WHERE type COLLATE NOCASE IN (?,?) AND master = ?";
    // Same SQL, bindings and result handling as getMasterTHNode.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, Node.TYPE_TH);
    _argIndex = 2;
    _statement.bindString(_argIndex, Node.TYPE_TH_RELAY);
    _argIndex = 3;
    _statement.bindLong(_argIndex, 1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Node _result;
      // When several rows match, the first one is returned; none gives null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_euBelrodexClientDataPojosDatabaseNode(_cursor);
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
  public Node getMasterRelay() {
    // The relay: a node of type Relay or TH&Relay (ignoring case, as Node.isRelayNode does). Node
    // search saves exactly one such node and never marks a Relay as master, so master is not
    // tested here.
    final String _sql = "SELECT * FROM nodes WHERE type COLLATE NOCASE IN (?,?)";
    // Two parameters only, with no master bind. A TH&Relay node matches here and, if its master
    // flag is set, also in the master TH queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, Node.TYPE_RELAY);
    _argIndex = 2;
    _statement.bindString(_argIndex, Node.TYPE_TH_RELAY);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Node _result;
      // When several rows match, the first one is returned; none gives null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_euBelrodexClientDataPojosDatabaseNode(_cursor);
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
  public Node getMasterRelaySureItExists() {
    // Same SQL and bindings as getMasterRelay; when no relay row exists the result is still null.
    final String _sql = "SELECT * FROM nodes WHERE type COLLATE NOCASE IN (?,?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, Node.TYPE_RELAY);
    _argIndex = 2;
    _statement.bindString(_argIndex, Node.TYPE_TH_RELAY);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Node _result;
      // When several rows match, the first one is returned; none gives null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_euBelrodexClientDataPojosDatabaseNode(_cursor);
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
  public LiveData<Node> suscribeToRelay() {
    // Same selection as getMasterRelay, but kept bound for the life of the LiveData and released
    // in finalize.
    final String _sql = "SELECT * FROM nodes WHERE type COLLATE NOCASE IN (?,?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, Node.TYPE_RELAY);
    _argIndex = 2;
    _statement.bindString(_argIndex, Node.TYPE_TH_RELAY);
    // Re-runs after each write to nodes while observed; emits null when no row matches.
    return __db.getInvalidationTracker().createLiveData(new String[]{"nodes"}, false, new Callable<Node>() {
      @Override
      public Node call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Node _result;
          // Without ORDER BY, SQLite decides which of several matching rows comes first.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_euBelrodexClientDataPojosDatabaseNode(_cursor);
          } else {
            _result = null;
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

  @Override
  public Node getByLocalId(final int nodeId) {
    final String _sql = "SELECT * FROM nodes WHERE localId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long; localId is the key column, so at most one row matches.
    _statement.bindLong(_argIndex, nodeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Node _result;
      // When several rows match, the first one is returned; none gives null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_euBelrodexClientDataPojosDatabaseNode(_cursor);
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
  public Node getByIp(final String nodeIp) {
    // Nodes are addressed by their url column.
    final String _sql = "SELECT * FROM nodes WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null nodeIp binds NULL, and url = NULL is never true in SQL, so the method returns null.
    if (nodeIp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nodeIp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Node _result;
      // When several rows match, the first one is returned; none gives null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_euBelrodexClientDataPojosDatabaseNode(_cursor);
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
  public LiveData<List<Node>> suscribeToOtherNodes() {
    // The other nodes shown beside the master: TH and TH&Relay nodes without the master flag, in
    // localId order (the same choice as Tools.extractTHNodesWithoutMaster).
    final String _sql = "SELECT * FROM nodes WHERE type COLLATE NOCASE IN (?,?) AND master = ? ORDER BY localId ASC";
    // Three parameters, as in the master TH query, but here the flag is bound to 0 and the rows
    // are ordered.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, Node.TYPE_TH);
    _argIndex = 2;
    _statement.bindString(_argIndex, Node.TYPE_TH_RELAY);
    _argIndex = 3;
    // 0 selects nodes whose master flag was stored false. For example, with one master among three
    // TH nodes, the other two are emitted in localId order.
    _statement.bindLong(_argIndex, 0);
    // Re-runs after each write to nodes while observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"nodes"}, false, new Callable<List<Node>>() {
      @Override
      public List<Node> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Node> _result = new ArrayList<Node>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Node _item;
            _item = __entityCursorConverter_euBelrodexClientDataPojosDatabaseNode(_cursor);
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

  // Builds a Node from the row the cursor is on. Columns are looked up by name, so the column
  // order of the table does not matter. Booleans are stored as 1 or 0; any nonzero value reads as
  // true.
  private Node __entityCursorConverter_euBelrodexClientDataPojosDatabaseNode(final Cursor cursor) {
    final Node _entity;
    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(cursor, "mac");
    final int _cursorIndexOfCelsius = CursorUtil.getColumnIndexOrThrow(cursor, "celsius");
    final int _cursorIndexOfFahrenheit = CursorUtil.getColumnIndexOrThrow(cursor, "fahrenheit");
    final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(cursor, "humidity");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    final int _cursorIndexOfMaster = CursorUtil.getColumnIndexOrThrow(cursor, "master");
    final int _cursorIndexOfThError = CursorUtil.getColumnIndexOrThrow(cursor, "thError");
    final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(cursor, "error");
    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(cursor, "errorMessage");
    final int _cursorIndexOfRelayHigh = CursorUtil.getColumnIndexOrThrow(cursor, "relayHigh");
    final int _cursorIndexOfRelayHighLevel = CursorUtil.getColumnIndexOrThrow(cursor, "relayHighLevel");
    final int _cursorIndexOfRelayError = CursorUtil.getColumnIndexOrThrow(cursor, "relayError");
    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
    final int _cursorIndexOfWifiSsi = CursorUtil.getColumnIndexOrThrow(cursor, "wifiSsi");
    // Unlike the historic entities, a Node is built empty and filled entirely through setters.
    _entity = new Node();
    final Integer _tmpLocalId;
    // getInt would return 0 for NULL, so the isNull test keeps a NULL localId as null rather than
    // 0.
    if (cursor.isNull(_cursorIndexOfLocalId)) {
      _tmpLocalId = null;
    } else {
      _tmpLocalId = cursor.getInt(_cursorIndexOfLocalId);
    }
    _entity.setLocalId(_tmpLocalId);
    final String _tmpType;
    if (cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = cursor.getString(_cursorIndexOfType);
    }
    // type keeps the case it was stored with. The queries above compare it ignoring case, so "th"
    // and "TH" both count as TH nodes.
    _entity.setType(_tmpType);
    final String _tmpName;
    if (cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    _entity.setName(_tmpName);
    final String _tmpUrl;
    // No isNull test is needed: getString returns null for a NULL column, so a missing url reads
    // as null.
    _tmpUrl = cursor.getString(_cursorIndexOfUrl);
    _entity.setUrl(_tmpUrl);
    final String _tmpMac;
    if (cursor.isNull(_cursorIndexOfMac)) {
      _tmpMac = null;
    } else {
      _tmpMac = cursor.getString(_cursorIndexOfMac);
    }
    _entity.setMac(_tmpMac);
    final float _tmpCelsius;
    _tmpCelsius = cursor.getFloat(_cursorIndexOfCelsius);
    _entity.setCelsius(_tmpCelsius);
    final float _tmpFahrenheit;
    _tmpFahrenheit = cursor.getFloat(_cursorIndexOfFahrenheit);
    _entity.setFahrenheit(_tmpFahrenheit);
    final float _tmpHumidity;
    _tmpHumidity = cursor.getFloat(_cursorIndexOfHumidity);
    _entity.setHumidity(_tmpHumidity);
    final Date _tmpDate;
    final Long _tmp;
    // A NULL date stays null instead of reading as 0, which would convert to the epoch start.
    if (cursor.isNull(_cursorIndexOfDate)) {
      _tmp = null;
    } else {
      _tmp = cursor.getLong(_cursorIndexOfDate);
    }
    _tmpDate = __generalConverters.fromTimestamp(_tmp);
    _entity.setDate(_tmpDate);
    final boolean _tmpMaster;
    final int _tmp_Master;
    // Read as an int: 1 becomes true and 0 false, as bound by the insert.
    _tmp_Master = cursor.getInt(_cursorIndexOfMaster);
    _tmpMaster = _tmp_Master != 0;
    _entity.setMaster(_tmpMaster);
    final String _tmpThError;
    if (cursor.isNull(_cursorIndexOfThError)) {
      _tmpThError = null;
    } else {
      _tmpThError = cursor.getString(_cursorIndexOfThError);
    }
    _entity.setThError(_tmpThError);
    final boolean _tmpError;
    final int _tmp_Error;
    _tmp_Error = cursor.getInt(_cursorIndexOfError);
    _tmpError = _tmp_Error != 0;
    _entity.setError(_tmpError);
    final String _tmpErrorMessage;
    if (cursor.isNull(_cursorIndexOfErrorMessage)) {
      _tmpErrorMessage = null;
    } else {
      _tmpErrorMessage = cursor.getString(_cursorIndexOfErrorMessage);
    }
    _entity.setErrorMessage(_tmpErrorMessage);
    final boolean _tmpRelayHigh;
    final int _tmp_RelayHigh;
    _tmp_RelayHigh = cursor.getInt(_cursorIndexOfRelayHigh);
    _tmpRelayHigh = _tmp_RelayHigh != 0;
    _entity.setRelayHigh(_tmpRelayHigh);
    final boolean _tmpRelayHighLevel;
    final int _tmp_RelayHighLevel;
    _tmp_RelayHighLevel = cursor.getInt(_cursorIndexOfRelayHighLevel);
    _tmpRelayHighLevel = _tmp_RelayHighLevel != 0;
    _entity.setRelayHighLevel(_tmpRelayHighLevel);
    final String _tmpRelayError;
    if (cursor.isNull(_cursorIndexOfRelayError)) {
      _tmpRelayError = null;
    } else {
      _tmpRelayError = cursor.getString(_cursorIndexOfRelayError);
    }
    _entity.setRelayError(_tmpRelayError);
    final int _tmpVersion;
    // version and wifiSsi are read with getInt, so a NULL in either would read as 0.
    _tmpVersion = cursor.getInt(_cursorIndexOfVersion);
    _entity.setVersion(_tmpVersion);
    final int _tmpWifiSsi;
    _tmpWifiSsi = cursor.getInt(_cursorIndexOfWifiSsi);
    _entity.setWifiSsi(_tmpWifiSsi);
    return _entity;
  }

  // Room needs no converter instances supplied from outside for this DAO; GeneralConverters is
  // created here as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
