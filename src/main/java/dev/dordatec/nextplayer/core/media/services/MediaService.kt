package dev.dordatec.nextplayer.core.media.services

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Changes to media files on this device.
 */
class MediaService(private val context: Context) {

    /**
     * Renames a video to [to]: its file on disk, when the app may move it itself, and its MediaStore
     * row (which moves the file where only MediaStore may). False when nothing was renamed.
     */
    suspend fun renameMedia(uri: Uri, to: String): Boolean = withContext(Dispatchers.IO) {
        val resolver = context.contentResolver
        val path = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: return@withContext false
        val file = File(path)
        val target = File(file.parentFile, to)
        if (to.isBlank() || target.exists()) return@withContext false
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, to)
            put(MediaStore.MediaColumns.TITLE, to.substringBeforeLast("."))
        }
        val moved = file.renameTo(target)
        if (moved) values.put(MediaStore.MediaColumns.DATA, target.path)
        val updated = try {
            resolver.update(uri, values, null, null) > 0
        } catch (e: SecurityException) {
            false
        }
        if (!updated && moved) target.renameTo(file)
        updated
    }
}
