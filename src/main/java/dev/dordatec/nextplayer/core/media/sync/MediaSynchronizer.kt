/*
 * Mirrors MediaStore's external video collection into the media database: refresh serializes runs
 * with a mutex and moves them to the IO dispatcher, sync checks the read permission, scan turns
 * each cursor row into a MediaEntity and MediaExtra pair, and sync upserts those pairs and deletes
 * stored MediaStore entries that the scan no longer finds.
 */
package dev.dordatec.nextplayer.core.media.sync

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import app.media.db.MediaDao
import entity.MediaExtra
import entity.MediaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Copies the device's videos from MediaStore into the media database.
 */
class MediaSynchronizer(private val context: Context, private val mediaDao: MediaDao) {
    /**
     * Keeps overlapping refreshes, such as several observer callbacks, from reading and writing
     * the database at the same time.
     */
    private val mutex = Mutex()

    /**
     * Adds new videos, refreshes changed ones (keeping their playback state) and removes those that
     * are gone. False when MediaStore can't be read (no permission).
     */
    suspend fun refresh(): Boolean = mutex.withLock { withContext(Dispatchers.IO) { sync() } }

    private suspend fun sync(): Boolean {
        // Without the permission MediaStore (API 29 on) shows none of the videos, which would remove every stored state.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE
        // Returns false before touching the database.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false
        // A SecurityException and a null cursor both yield false and leave the stored rows as they
        // are.
        val scanned = try {
            scan()
        } catch (e: SecurityException) {
            null
        } ?: return false
        // Only rows with a MediaStore id are candidates for removal; rows whose mediaStoreId is 0
        // are never deleted here.
        val known = mediaDao.getAll().first().filter { it.mediaStoreId != 0L }.map(MediaEntity::uriString)
        mediaDao.upsertAll(scanned.map { it.first }, scanned.map { it.second })
        // Example: stored a, b, c and scanned a, c, d upserts a, c, d and deletes b.
        mediaDao.deleteAll(known - scanned.map { it.first.uriString }.toSet())
        return true
    }

    private fun scan(): List<Pair<MediaEntity, MediaExtra>>? {
        val columns = mutableListOf(
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.TITLE,
        )
        // Bitrate and frame rate exist from API 30 on; below it the cursor has 10 columns, so
        // indexes 10 and 11 are read only when present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) columns += listOf(MediaStore.Video.Media.BITRATE, MediaStore.Video.Media.CAPTURE_FRAMERATE)
        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        return context.contentResolver.query(collection, columns.toTypedArray(), null, null, null)?.use { cursor ->
            val result = ArrayList<Pair<MediaEntity, MediaExtra>>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                // Rows without a file path are skipped.
                val path = cursor.getString(1) ?: continue
                val uri = ContentUris.withAppendedId(collection, id).toString()
                // DATE_MODIFIED is in seconds; multiplying by 1000 stores milliseconds, so 2
                // becomes 2000. A path without a parent directory gets "/" as its parentPath.
                val media = MediaEntity(
                    uriString = uri,
                    path = path,
                    name = cursor.getString(2) ?: File(path).name,
                    parentPath = File(path).parent ?: "/",
                    lastModified = cursor.getLong(7) * 1000,
                    size = cursor.getLong(4),
                    width = cursor.getInt(5),
                    height = cursor.getInt(6),
                    duration = cursor.getLong(3),
                    mediaStoreId = id,
                    format = cursor.getString(8),
                )
                val extra = MediaExtra(
                    uriString = uri,
                    title = cursor.getString(9),
                    bitrate = if (cursor.columnCount > 10 && !cursor.isNull(10)) cursor.getLong(10) else null,
                    frameRate = if (cursor.columnCount > 11 && !cursor.isNull(11)) cursor.getFloat(11) else null,
                )
                result += media to extra
            }
            result
        }
    }
}
