package dev.dordatec.nextplayer.core.domain

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Builds the player's playlist around the video it starts with.
 */
class PlaylistUseCase(
    val mediaQueryUseCase: MediaQueryUseCase,
    val context: Context,
    val dispatcher: CoroutineDispatcher,
) {
    /** The videos in the folder of a local file, by name; any other uri plays alone. */
    suspend operator fun invoke(uri: Uri): List<Uri> = withContext(dispatcher) {
        val folder = uri.path?.takeIf { uri.scheme == ContentResolver.SCHEME_FILE }?.let { File(it).parentFile }
        val videos = folder?.listFiles { file ->
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())?.startsWith("video/") == true
        }?.sortedBy { it.name }?.map { Uri.fromFile(it) }
        if (videos != null && uri in videos) videos else listOf(uri)
    }
}
