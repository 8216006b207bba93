package dev.dordatec.nextplayer.core.data.repository

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The media library on this device.
 */
class LocalMediaRepository(val context: Context) {
    private val stateDatabase by lazy {
        object : SQLiteOpenHelper(context, "media_state.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) = db.execSQL(
                "CREATE TABLE media_state (uri TEXT NOT NULL PRIMARY KEY, playback_position INTEGER NOT NULL, " +
                    "audio_track_index INTEGER, subtitle_track_index INTEGER, playback_speed REAL, last_played_time INTEGER)"
            )

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
    }

    /** The player's stored state of the video at uri, or null when it was never played. */
    suspend fun getMediaState(uri: String): MediaState? = withContext(Dispatchers.IO) {
        stateDatabase.readableDatabase.rawQuery(
            "SELECT playback_position, audio_track_index, subtitle_track_index, playback_speed FROM media_state WHERE uri = ?",
            arrayOf(uri),
        ).use { c ->
            if (!c.moveToFirst()) null
            else MediaState(c.getLong(0), c.takeIf { !it.isNull(1) }?.getInt(1), c.takeIf { !it.isNull(2) }?.getInt(2), c.takeIf { !it.isNull(3) }?.getFloat(3))
        }
    }

    /** Stores the player's state of the video at uri (position, audio and subtitle track, speed) and when it played. */
    suspend fun updateMediaState(uri: String, position: Long, audioTrackIndex: Int?, subtitleTrackIndex: Int?, playbackSpeed: Float?) {
        withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                put("uri", uri)
                put("playback_position", position)
                put("audio_track_index", audioTrackIndex)
                put("subtitle_track_index", subtitleTrackIndex)
                put("playback_speed", playbackSpeed)
                put("last_played_time", System.currentTimeMillis())
            }
            stateDatabase.writableDatabase.insertWithOnConflict("media_state", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }
}

/** What the player stores per video; a track index of -1 means that track type is off. */
data class MediaState(val position: Long, val audioTrackIndex: Int?, val subtitleTrackIndex: Int?, val playbackSpeed: Float?)
