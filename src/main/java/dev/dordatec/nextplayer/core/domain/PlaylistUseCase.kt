package dev.dordatec.nextplayer.core.domain

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import model.Video
import java.io.File

/**
 * Builds the player's playlist around the video it starts with.
 */
class PlaylistUseCase(
    val mediaQueryUseCase: MediaQueryUseCase,
    val context: Context,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * The videos of the library's folder that holds [uri], in the order the picker shows them, [uri] itself in the
     * place of its video (so the player starts at it, also when a file uri names it); else the videos in
     * the folder of a local file, by name; any other uri plays alone.
     */
    suspend operator fun invoke(uri: Uri): List<Uri> = withContext(dispatcher) {
        val video = mediaQueryUseCase().first().filterIsInstance<Video>()
            .firstOrNull { it.uriString == uri.toString() || (uri.scheme == ContentResolver.SCHEME_FILE && it.path == uri.path) }
        if (video != null) {
            return@withContext mediaQueryUseCase(video.parentPath).first().filterIsInstance<Video>()
                .map { if (it.uriString == video.uriString) uri else Uri.parse(it.uriString) }
        }
        val folder = uri.path?.takeIf { uri.scheme == ContentResolver.SCHEME_FILE }?.let { File(it).parentFile }
        val videos = folder?.listFiles { file ->
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())?.startsWith("video/") == true
        }?.sortedBy { it.name }?.map { Uri.fromFile(it) }
        if (videos != null && uri in videos) videos else listOf(uri)
    }
}
