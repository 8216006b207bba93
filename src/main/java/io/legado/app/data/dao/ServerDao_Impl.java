/*
 * Implements ServerDao on a RoomDatabase. The constructor prepares one insert adapter, one update
 * adapter, one delete adapter and two shared delete statements, and the DAO methods reuse them.
 * Every write runs inside its own transaction. The TYPE enum is stored as its constant name and
 * converted back when rows are read. The blocking methods assert that no suspending transaction is
 * active on the calling context. observeAll instead returns a Flow that re-runs the list query
 * each time the servers table changes.
 */
package io.legado.app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.legado.app.data.entities.Server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class ServerDao_Impl implements ServerDao {

    @NonNull
    private final RoomDatabase __db;

    @NonNull
    private final EntityInsertionAdapter<Server> __insertionAdapterOfServer;

    @NonNull
    private final EntityDeletionOrUpdateAdapter<Server> __updateAdapterOfServer;

    @NonNull
    private final EntityDeletionOrUpdateAdapter<Server> __deletionAdapterOfServer;

    /**
     * Compiled once and reused: each call acquires the statement and releases it afterwards, so
     * concurrent callers do not share a bound statement.
     */
    @NonNull
    private final SharedSQLiteStatement __preparedStmtOfDeleteDefault;

    @NonNull
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public ServerDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        // Binding positions 1 to 5 follow the column order in the INSERT text, so a column added
        // to the query must be bound at the matching position.
        this.__insertionAdapterOfServer = new EntityInsertionAdapter<Server>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes an insert with an existing id delete that row and write the new
                // one, rather than fail.
                return "INSERT OR REPLACE INTO `servers` (`id`,`name`,`type`,`config`,`sortNumber`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Server entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, __TYPE_enumToString(entity.getType()));
                // config is the only column checked for null, and a null value is stored as SQL
                // NULL.
                if (entity.getConfig() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getConfig());
                }
                statement.bindLong(5, entity.getSortNumber());
            }
        };
        // Rows are matched by id only, so the other fields of the passed Server do not affect
        // which row is deleted.
        this.__deletionAdapterOfServer = new EntityDeletionOrUpdateAdapter<Server>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `servers` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Server entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfServer = new EntityDeletionOrUpdateAdapter<Server>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR REPLACE `servers` SET `id` = ?,`name` = ?,`type` = ?,`config` = ?,`sortNumber` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull Server entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, __TYPE_enumToString(entity.getType()));
                if (entity.getConfig() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getConfig());
                }
                statement.bindLong(5, entity.getSortNumber());
                // Position 6 fills the WHERE clause with the same id as position 1, so the row is
                // found by its id and the id itself never changes.
                statement.bindLong(6, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteDefault = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "delete from servers where id < 0";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "delete from servers where id = ?";
            }
        };
    }

    /**
     * Writes the enum constant's name, for example WEBDAV becomes "WEBDAV". A TYPE value without a
     * case here throws IllegalArgumentException, so a new constant also needs a case in
     * __TYPE_stringToEnum.
     */
    private String __TYPE_enumToString(@NonNull Server.TYPE _value) {
        switch (_value) {
            case WEBDAV:
                return "WEBDAV";
            case ALIST:
                return "ALIST";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverses __TYPE_enumToString. Stored text that matches neither name throws
     * IllegalArgumentException, which makes the whole read of that row fail.
     */
    private Server.TYPE __TYPE_stringToEnum(@NonNull String _value) {
        switch (_value) {
            case "WEBDAV":
                return Server.TYPE.WEBDAV;
            case "ALIST":
                return Server.TYPE.ALIST;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * All values go in one transaction: if any row fails, setTransactionSuccessful is skipped and
     * endTransaction rolls back every row of the call.
     */
    @Override
    public void insert(final Server... values) {
        // Throws if this blocking call is made from a context that holds a suspending Room
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfServer.insert(values);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final Server... values) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per entity. An entity whose id has no row
            // changes nothing and is not inserted.
            this.__updateAdapterOfServer.handleMultiple(values);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final Server... servers) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each server is deleted by its id. Ids that have no row are simply not found.
            this.__deletionAdapterOfServer.handleMultiple(servers);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteDefault() {
        this.__db.assertNotSuspendingTransaction();
        // The outer finally returns the statement to the shared slot even when the transaction
        // throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteDefault.acquire();
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteDefault.release(_stmt);
        }
    }

    @Override
    public void delete(final long id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        // The id is bound before the try, so a later caller acquiring the shared statement sees
        // its own binding, not this one.
        _stmt.bindLong(1, id);
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public Server get(final long id) {
        Server _result;
        // Takes a pooled query with one argument slot. The finally below releases it back to the
        // pool after the cursor is closed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from servers where id = ?", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than a copied one, and null means no cancellation
        // signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each column index is resolved by name and throws if the result lacks the column, so
            // renaming a column breaks this read at once.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
            int _cursorIndexOfSortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNumber");
            // Only the first row is read. An empty result yields null.
            if (_cursor.moveToFirst()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                Server.TYPE _tmpType = __TYPE_stringToEnum(_cursor.getString(_cursorIndexOfType));
                String _tmpConfig = null;
                // A NULL config stays null in the Server object.
                if (!_cursor.isNull(_cursorIndexOfConfig)) {
                    _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
                }
                int _tmpSortNumber = _cursor.getInt(_cursorIndexOfSortNumber);
                _result = new Server(_tmpId, _tmpName, _tmpType, _tmpConfig, _tmpSortNumber);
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
    @NonNull
    public List<Server> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from servers order by sortNumber", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
            int _cursorIndexOfSortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNumber");
            // Sizing the list to the row count avoids regrowth. For 3 rows, the list starts with
            // capacity 3.
            List<Server> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                Server.TYPE _tmpType = __TYPE_stringToEnum(_cursor.getString(_cursorIndexOfType));
                String _tmpConfig = null;
                if (!_cursor.isNull(_cursorIndexOfConfig)) {
                    _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
                }
                int _tmpSortNumber = _cursor.getInt(_cursorIndexOfSortNumber);
                Server _item = new Server(_tmpId, _tmpName, _tmpType, _tmpConfig, _tmpSortNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    @NonNull
    public Flow<List<Server>> observeAll() {
        // This single query object serves every re-run of the callable below, so it is released in
        // finalize rather than after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from servers order by sortNumber", 0);
        // inTransaction is false and the watched table is servers, so every change to servers
        // triggers a new query and a fresh list emission.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"servers"}, new Callable<List<Server>>() {
            @Override
            @NonNull
            public List<Server> call() {
                Cursor _cursor = DBUtil.query(ServerDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
                    int _cursorIndexOfSortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNumber");
                    List<Server> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpName = _cursor.getString(_cursorIndexOfName);
                        Server.TYPE _tmpType = ServerDao_Impl.this.__TYPE_stringToEnum(_cursor.getString(_cursorIndexOfType));
                        String _tmpConfig = null;
                        if (!_cursor.isNull(_cursorIndexOfConfig)) {
                            _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
                        }
                        int _tmpSortNumber = _cursor.getInt(_cursorIndexOfSortNumber);
                        Server _item = new Server(_tmpId, _tmpName, _tmpType, _tmpConfig, _tmpSortNumber);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the shared query to the pool only when the callable is garbage collected,
            // once the flow no longer holds it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because the TYPE enum is converted by this class's own methods, not by
     * a type converter.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
