/*
 * Builds the Room open helper for this database and serves its single DAO. createOpenHelper wraps
 * a RoomOpenHelper delegate: the delegate creates the three tables plus Room's master table on a
 * fresh file, drops them on a destructive migration, and forwards create, open and migration
 * events to the registered callbacks. When the database opens, onOpen stores the handle and starts
 * the invalidation tracker, which createInvalidationTracker sets to watch the same three tables.
 * clearAllTables empties every table in one transaction, then checkpoints and vacuums. mediaDao
 * builds the DAO lazily, only once, with double-checked locking.
 */
package app.media.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Room's implementation of MediaDatabase, kept by hand in the form Room generates: it creates the
 * three tables and hands out the one MediaDao.
 */
public final class MediaDatabase_Impl extends MediaDatabase {
    /**
     * Room writes this into room_master_table when it creates the file, and it is passed to
     * RoomOpenHelper as both the identity hash and the legacy hash. On open, Room compares the
     * stored value with it, so it must change together with any schema change.
     */
    private static final String IDENTITY_HASH = "6d3f3b0c2a1e4f5a9b8c7d6e5f4a3b2c";

    /**
     * volatile lets the unlocked first check in mediaDao see a fully built instance that another
     * thread published.
     */
    private volatile MediaDao _mediaDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The 1 is the schema version; with no migrations shown, a file at any other version has
        // no upgrade path here.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // uri is the primary key, so inserting a second row with the same uri hits a
                // conflict. The columns without NOT NULL are the only ones that may hold null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`uri` TEXT NOT NULL, `path` TEXT NOT NULL, `filename` TEXT NOT NULL, "
                        + "`parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `size` INTEGER NOT NULL, `width` INTEGER NOT NULL, "
                        + "`height` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `media_store_id` INTEGER NOT NULL, `format` TEXT, "
                        + "`thumbnail_path` TEXT, `playback_position` INTEGER NOT NULL, `audio_track_index` INTEGER, "
                        + "`subtitle_track_index` INTEGER, `playback_speed` REAL, `last_played_time` INTEGER, "
                        + "`external_subs` TEXT NOT NULL, `video_scale` REAL NOT NULL, PRIMARY KEY(`uri`))");
                // Indexing parent_path lets a query that filters or groups on that column avoid
                // scanning the whole table.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_media_parent_path` ON `media` (`parent_path`)");
                // media_extra is also keyed by uri, so it holds at most one row per uri. It has no
                // foreign key, so deleting a media row leaves its extra row in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media_extra` (`uri` TEXT NOT NULL, `title` TEXT, `bitrate` INTEGER, "
                        + "`frame_rate` REAL, PRIMARY KEY(`uri`))");
                // The composite key allows one row per (media_uri, stream_index): the same
                // stream_index can repeat under different uris but not under one uri.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media_stream` (`media_uri` TEXT NOT NULL, `stream_index` INTEGER NOT NULL, "
                        + "`type` TEXT NOT NULL, `codec` TEXT, `language` TEXT, `title` TEXT, PRIMARY KEY(`media_uri`, `stream_index`))");
                // The master table and its hash row are written last, in the same create pass, so
                // a freshly created file already passes the identity check on its next open.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // All three tables are dropped before the callbacks run, so onDestructiveMigration
                // sees an empty schema.
                db.execSQL("DROP TABLE IF EXISTS `media`");
                db.execSQL("DROP TABLE IF EXISTS `media_extra`");
                db.execSQL("DROP TABLE IF EXISTS `media_stream`");
                // mCallbacks is null when no callback was registered, so every loop over it is
                // guarded.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The handle is stored before the tracker is set up and before the callbacks run,
                // so both already work against the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Version 1 has no migrations whose result could differ from createAllTables.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // config.name names the file. Under SupportSQLiteOpenHelper a null name gives an in-memory
        // database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // These table names must match the CREATE statements exactly. The two empty maps mean
        // there are no shadow tables and no views to track.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "media", "media_extra", "media_stream");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together or, if one fails, roll back together.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `media`");
            _db.execSQL("DELETE FROM `media_extra`");
            _db.execSQL("DELETE FROM `media_stream`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction so the WAL contents reach the main file
            // before VACUUM. VACUUM cannot run inside a transaction, so when the caller holds an
            // outer one the vacuum is skipped.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MediaDao mediaDao() {
        // This fast path avoids the lock once the DAO exists; the check repeated inside the lock
        // stops two threads from each creating one.
        if (_mediaDao != null) {
            return _mediaDao;
        }
        synchronized (this) {
            if (_mediaDao == null) {
                _mediaDao = new MediaDao(this);
            }
            return _mediaDao;
        }
    }
}
