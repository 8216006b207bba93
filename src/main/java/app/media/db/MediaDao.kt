/*
 * Stores and reads media rows, together with their extra and stream rows, through Room. Every
 * write runs synchronously inside one transaction opened by write. Reads bind their arguments into
 * a pooled RoomSQLiteQuery and run either once through CoroutinesRoom.execute or again as a Flow
 * whenever an observed table changes. Batches of uris are split so that no statement binds more
 * than Room's 999-parameter limit: deletes split by chunking, and the map-filling methods through
 * recursiveFetchArrayMap.
 */
package app.media.db

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.newStringBuilder
import androidx.room.util.query as dbQuery
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.db.SupportSQLiteStatement
import entity.MediaExtra
import entity.MediaEntity
import entity.MediaStream
import kotlinx.coroutines.flow.Flow
import relation.MediaWithExtras
import java.util.concurrent.Callable

/**
 * The media table's DAO, kept by hand in the form Room generates: the reads go through
 * MediaQueryCallable (its mode says which), the relation helpers fill the maps it builds.
 */
@Suppress("UNCHECKED_CAST")
class MediaDao(@JvmField val database: RoomDatabase) {

    // New rows only; an existing row keeps the playback state the player wrote.
    private val insertIgnoreAdapter = object : EntityInsertionAdapter<MediaEntity>(database) {
        // INSERT OR IGNORE skips any row that conflicts with an existing one, so a rescan never
        // overwrites playback state. The nineteen placeholders match the nineteen listed columns
        // in order.
        override fun createQuery() = "INSERT OR IGNORE INTO `media` (`uri`,`path`,`filename`,`parent_path`,`last_modified`," +
            "`size`,`width`,`height`,`duration`,`media_store_id`,`format`,`thumbnail_path`,`playback_position`," +
            "`audio_track_index`,`subtitle_track_index`,`playback_speed`,`last_played_time`,`external_subs`,`video_scale`) " +
            "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Indexes follow the column list: bindStoreColumns fills 1 to 11, then thumbnail_path is
        // 12 through video_scale at 19. Moving a column in createQuery needs the same move here.
        override fun bind(statement: SupportSQLiteStatement, entity: MediaEntity) {
            bindStoreColumns(statement, entity)
            bindNullable(statement, 12, entity.thumbnailPath)
            statement.bindLong(13, entity.playbackPosition)
            bindNullable(statement, 14, entity.audioTrackIndex?.toLong())
            bindNullable(statement, 15, entity.subtitleTrackIndex?.toLong())
            // Speed is bound as a double because bindNullable would store a Float as text; a null
            // speed binds SQL NULL.
            entity.playbackSpeed?.let { statement.bindDouble(16, it.toDouble()) } ?: statement.bindNull(16)
            bindNullable(statement, 17, entity.lastPlayedTime)
            statement.bindString(18, entity.externalSubs)
            statement.bindDouble(19, entity.videoScale.toDouble())
        }
    }

    // The MediaStore columns of an existing row.
    private val updateStoreColumnsAdapter = object : EntityDeletionOrUpdateAdapter<MediaEntity>(database) {
        // Only the eleven MediaStore columns are set, so playback_position and the other player
        // columns keep their stored values. The row is matched by uri, the twelfth parameter.
        override fun createQuery() = "UPDATE `media` SET `uri` = ?,`path` = ?,`filename` = ?,`parent_path` = ?," +
            "`last_modified` = ?,`size` = ?,`width` = ?,`height` = ?,`duration` = ?,`media_store_id` = ?,`format` = ? WHERE `uri` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: MediaEntity) {
            bindStoreColumns(statement, entity)
            statement.bindString(12, entity.uriString)
        }
    }

    private val extraAdapter = object : EntityInsertionAdapter<MediaExtra>(database) {
        // OR REPLACE lets a newer extra take the place of a conflicting older row instead of
        // failing the batch.
        override fun createQuery() = "INSERT OR REPLACE INTO `media_extra` (`uri`,`title`,`bitrate`,`frame_rate`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: MediaExtra) {
            statement.bindString(1, entity.uriString)
            bindNullable(statement, 2, entity.title)
            bindNullable(statement, 3, entity.bitrate)
            entity.frameRate?.let { statement.bindDouble(4, it.toDouble()) } ?: statement.bindNull(4)
        }
    }

    /**
     * Shared by the insert and update adapters, whose statements both list these eleven columns
     * first and in this order.
     */
    private fun bindStoreColumns(statement: SupportSQLiteStatement, entity: MediaEntity) {
        statement.bindString(1, entity.uriString)
        statement.bindString(2, entity.path)
        statement.bindString(3, entity.name)
        statement.bindString(4, entity.parentPath)
        statement.bindLong(5, entity.lastModified)
        statement.bindLong(6, entity.size)
        statement.bindLong(7, entity.width.toLong())
        statement.bindLong(8, entity.height.toLong())
        statement.bindLong(9, entity.duration)
        statement.bindLong(10, entity.mediaStoreId)
        bindNullable(statement, 11, entity.format)
    }

    /**
     * Binds a Long as an integer and any other non-null value as its toString text, so callers
     * convert Int values with toLong first. For example, an audio track index of 2 becomes 2L and
     * binds as the integer 2, not the text "2".
     */
    private fun bindNullable(statement: SupportSQLiteStatement, index: Int, value: Any?) = when (value) {
        null -> statement.bindNull(index)
        is Long -> statement.bindLong(index, value)
        else -> statement.bindString(index, value.toString())
    }

    /** Adds new media with their extras and refreshes the MediaStore columns of known ones. */
    fun upsertAll(media: List<MediaEntity>, extras: List<MediaExtra>) = write {
        // Insert comes before update. New rows are added by the ignoring insert and then rewritten
        // with identical store values, while rows that already existed get only their MediaStore
        // columns refreshed.
        insertIgnoreAdapter.insert(media)
        updateStoreColumnsAdapter.handleMultiple(media)
        extraAdapter.insert(extras)
    }

    /** Removes media and their related rows. */
    fun deleteAll(uris: List<String>) = write {
        // Each table is purged in chunks of at most 999 uris, one placeholder per uri. For 2,000
        // uris the chunks are 999, 999 and 2, giving three DELETE statements per table. An empty
        // list runs no statement but still commits an empty transaction.
        for (table in arrayOf("`media` WHERE `uri`", "`media_extra` WHERE `uri`", "`media_stream` WHERE `media_uri`")) {
            uris.chunked(RoomDatabase.MAX_BIND_PARAMETER_CNT).forEach { chunk ->
                val sql = newStringBuilder().append("DELETE FROM ").append(table).append(" IN (")
                appendPlaceholders(sql, chunk.size)
                database.compileStatement(sql.append(")").toString()).use { statement ->
                    chunk.forEachIndexed { i, uri -> statement.bindString(i + 1, uri) }
                    statement.executeUpdateDelete()
                }
            }
        }
    }

    /** Stores the player's state of one video. */
    fun updateMediumState(uri: String, position: Long, audioTrackIndex: Int?, subtitleTrackIndex: Int?, playbackSpeed: Float?, lastPlayedTime: Long?) = write {
        // Writes only the player columns. A uri with no row updates nothing and raises no error,
        // since the affected-row count is ignored.
        val sql = "UPDATE `media` SET `playback_position` = ?,`audio_track_index` = ?,`subtitle_track_index` = ?," +
            "`playback_speed` = ?,`last_played_time` = ? WHERE `uri` = ?"
        database.compileStatement(sql).use { statement ->
            statement.bindLong(1, position)
            bindNullable(statement, 2, audioTrackIndex?.toLong())
            bindNullable(statement, 3, subtitleTrackIndex?.toLong())
            playbackSpeed?.let { statement.bindDouble(4, it.toDouble()) } ?: statement.bindNull(4)
            bindNullable(statement, 5, lastPlayedTime)
            statement.bindString(6, uri)
            statement.executeUpdateDelete()
        }
    }

    /**
     * Refuses to run inside a suspending Room transaction, then commits only if block returns
     * normally. An exception skips setTransactionSuccessful, so endTransaction rolls back every
     * statement of the batch and the exception propagates.
     */
    private fun write(block: () -> Unit) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            block()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Takes a query from Room's pool, sized to the arguments, and binds each argument as a string
     * at 1-based indexes.
     */
    private fun statement(sql: String, vararg args: String) = RoomSQLiteQuery.acquire(sql, args.size).apply {
        args.forEachIndexed { i, arg -> bindString(i + 1, arg) }
    }

    /**
     * The cast is unchecked: the caller's declared result type must match what MediaQueryCallable
     * returns for that mode.
     */
    private fun <T> callable(query: RoomSQLiteQuery, mode: Int) = MediaQueryCallable(this, query, mode) as Callable<T>

    /** Mode 0: one media row, or null. */
    suspend fun get(uri: String): MediaEntity? =
        CoroutinesRoom.execute(database, false, createCancellationSignal(), callable(statement("SELECT * FROM `media` WHERE `uri` = ?", uri), 0))

    /** Mode 1: every media row, again after each change of the table. */
    fun getAll(): Flow<List<MediaEntity>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("media"), callable(statement("SELECT * FROM `media`"), 1))

    /** Mode 2: one media row with its related rows, or null. */
    suspend fun getWithExtras(uri: String): MediaWithExtras? =
        CoroutinesRoom.execute(database, true, createCancellationSignal(), callable(statement("SELECT * FROM `media` WHERE `uri` = ?", uri), 2))

    /** Mode 3: every media row with its related rows. */
    fun getAllWithExtras(): Flow<List<MediaWithExtras>> =
        CoroutinesRoom.createFlow(database, true, TABLES, callable(statement("SELECT * FROM `media`"), 3))

    /** Mode 4: the media rows of one folder with their related rows. */
    fun getAllWithExtrasFromFolder(path: String): Flow<List<MediaWithExtras>> =
        CoroutinesRoom.createFlow(database, true, TABLES, callable(statement("SELECT * FROM `media` WHERE `parent_path` = ?", path), 4))

    /** Puts each uri's extra (when it has one) into the map. */
    fun populateExtras(map: ArrayMap<String, MediaExtra?>) {
        // An empty map needs no query.
        if (map.isEmpty()) return
        // Above 999 keys, recursiveFetchArrayMap passes sub-maps of at most 999 keys back into
        // this method and merges their values. Here false marks each value as a single extra, not
        // a list.
        if (map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            recursiveFetchArrayMap(map, false) { populateExtras(it) }
            return
        }
        // Keys with no media_extra row keep their value; if several rows share a uri, the last one
        // read wins.
        forEachRelated("SELECT `uri`,`title`,`bitrate`,`frame_rate` FROM `media_extra` WHERE `uri` IN (", map.keys) { cursor, uri ->
            map[uri] = MediaExtra(
                uri,
                if (cursor.isNull(1)) null else cursor.getString(1),
                if (cursor.isNull(2)) null else cursor.getLong(2),
                if (cursor.isNull(3)) null else cursor.getFloat(3),
            )
        }
    }

    /** Adds each uri's audio streams to its list. */
    fun populateAudioStreams(map: ArrayMap<String, ArrayList<MediaStream>>) = populateStreams(map, MediaStream.AUDIO)

    /** Adds each uri's subtitle streams to its list. */
    fun populateSubtitleStreams(map: ArrayMap<String, ArrayList<MediaStream>>) = populateStreams(map, MediaStream.SUBTITLE)

    private fun populateStreams(map: ArrayMap<String, ArrayList<MediaStream>>, type: String) {
        if (map.isEmpty()) return
        if (map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Here true marks each value as a list of streams.
            recursiveFetchArrayMap(map, true) { populateStreams(it, type) }
            return
        }
        // All streams of the uris are read and then filtered by comparing column 2 with type, so
        // populating audio skips subtitle rows.
        val sql = "SELECT `media_uri`,`stream_index`,`type`,`codec`,`language`,`title` FROM `media_stream` WHERE `media_uri` IN ("
        forEachRelated(sql, map.keys) { cursor, uri ->
            if (cursor.getString(2) == type) map[uri]?.add(
                MediaStream(
                    uri, cursor.getInt(1), cursor.getString(2),
                    if (cursor.isNull(3)) null else cursor.getString(3),
                    if (cursor.isNull(4)) null else cursor.getString(4),
                    if (cursor.isNull(5)) null else cursor.getString(5),
                ),
            )
        }
    }

    // Runs sql + one placeholder per key + ")" and hands each row with its key (column 0) to block.
    private fun forEachRelated(sql: String, keys: Collection<String>, block: (Cursor, String) -> Unit) {
        // Builds one placeholder per key, so three keys give IN (?,?,?), and binds the keys in the
        // same order.
        val builder = newStringBuilder().append(sql)
        appendPlaceholders(builder, keys.size)
        val statement = statement(builder.append(")").toString(), *keys.toTypedArray())
        val cursor = dbQuery(database, statement, false, null)
        try {
            while (cursor.moveToNext()) block(cursor, cursor.getString(0))
        } finally {
            // Closing the cursor and releasing the query in finally returns the pooled query even
            // when block throws.
            cursor.close()
            statement.release()
        }
    }

    companion object {
        /**
         * The tables the relation Flows observe; a change to any of them re-runs the query,
         * because each result combines all three.
         */
        private val TABLES = arrayOf("media_stream", "media_extra", "media")
    }
}
