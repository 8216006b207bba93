/*
 * Implements AppDatabase for Room: createOpenHelper builds the callback that creates, drops, opens
 * and checks the servers table and stores the identity hash that Room compares on each open. The
 * open step stores the database and starts the invalidation tracker, which watches servers.
 * getServerDao builds one ServerDao on the first request and hands the same one out afterwards.
 */
package io.legado.app.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.legado.app.data.dao.ServerDao;
import io.legado.app.data.dao.ServerDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Hand-kept in the form Room's processor gives: opens version 1 with the `servers` table.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Must match the Server entity's fields and the column names onValidateSchema checks; id is
     * the primary key and config the only nullable column.
     */
    private static final String CREATE_SERVERS = "CREATE TABLE IF NOT EXISTS `servers` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `config` TEXT, `sortNumber` INTEGER NOT NULL, PRIMARY KEY(`id`))";
    private static final String IDENTITY_HASH = "5c3a9f0e1d7b42a8b6e4c2f1a0d9e8b7";

    /**
     * Volatile, so a ServerDao that one thread publishes in getServerDao is seen whole by the
     * others.
     */
    private volatile ServerDao _serverDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Delegate(1) is the schema version and matches @Database(version = 1); both hash
        // arguments are IDENTITY_HASH, so a stored hash that differs from it makes the open fail.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL(CREATE_SERVERS);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This single row holds the hash that a later open compares against IDENTITY_HASH
                // to tell whether the stored schema is this one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `servers`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase must be set before the tracker is initialised on the same database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                TableInfo found = TableInfo.read(db, "servers");
                // Only column names are checked: a servers table holding all five names passes
                // whatever their types or extra columns, while a missing table or column fails
                // with the table info that was read in the message.
                boolean valid = found.columns.keySet().containsAll(Arrays.asList("id", "name", "type", "config", "sortNumber"));
                return new RoomOpenHelper.ValidationResult(valid, valid ? null : "servers: " + found);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build());
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views; servers is the only table observed.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "servers");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `servers`");
            setTransactionSuccessful();
        } finally {
            // Runs even when the delete throws: the transaction is ended first, then a full WAL
            // checkpoint writes the change into the main database file.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        // Room checks that each converter class listed for ServerDao was supplied to the builder.
        map.put(ServerDao.class, ServerDao_Impl.getRequiredConverters());
        return map;
    }

    @Override
    @NonNull
    public ServerDao getServerDao() {
        // Double-checked: once the field is set, the unlocked read skips the lock, and the second
        // read under the lock keeps two threads from each building a ServerDao_Impl.
        if (_serverDao == null) {
            synchronized (this) {
                if (_serverDao == null) {
                    _serverDao = new ServerDao_Impl(this);
                }
            }
        }
        return _serverDao;
    }
}
