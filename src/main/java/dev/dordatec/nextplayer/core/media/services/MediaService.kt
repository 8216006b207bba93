package dev.dordatec.nextplayer.core.media.services

import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.Context
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.camera2.internal.compat.workaround.LibraryCallbacks
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Changes to media files on this device.
 */
class MediaService(private val context: Context) {
    private var consentLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    private var consentResult = CompletableDeferred<Boolean>()

    /** Registers [activity] (before it starts) to ask the user's consent where MediaStore wants it (API 30 and later). */
    fun initialize(activity: ComponentActivity) {
        consentLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            LibraryCallbacks(ResultRequest({ consentResult.complete(true) }, { consentResult.complete(false) }), 0),
        )
    }

    /** Shows MediaStore's request [sender] to the user; true when they allow it. */
    private suspend fun consent(sender: IntentSender): Boolean {
        val launcher = consentLauncher ?: return false
        consentResult = CompletableDeferred()
        withContext(Dispatchers.Main) { launcher.launch(IntentSenderRequest.Builder(sender).build()) }
        return consentResult.await()
    }

    /**
     * Deletes videos: from API 30 on through MediaStore's delete request, which asks the user first; below it
     * through the resolver. False when nothing was deleted.
     */
    suspend fun deleteMedia(uris: List<Uri>): Boolean = withContext(Dispatchers.IO) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            consent(MediaStore.createDeleteRequest(context.contentResolver, uris).intentSender)
        } else try {
            uris.sumOf { context.contentResolver.delete(it, null, null) } > 0
        } catch (e: SecurityException) {
            false // MediaStore refuses the write (another app's video without the write permission)
        }
    }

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
            // From API 30 on MediaStore may ask the user to allow the write; then it is tried again.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && e is RecoverableSecurityException &&
                consent(e.userAction.actionIntent.intentSender) && resolver.update(uri, values, null, null) > 0
        }
        if (!updated && moved) target.renameTo(file)
        updated
    }
}
