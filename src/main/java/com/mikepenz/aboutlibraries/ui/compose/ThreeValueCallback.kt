/*
 * One-argument callback whose behaviour kind picks, with first, second and third holding that
 * branch's inputs and cast back on each call. The branches handle a library click, a video rename,
 * filling a lazy list from a list or array together with a state and a view model, and setting up
 * an HTTP request with fixed headers. The argument and the stored values must match kind.
 * Otherwise a cast throws ClassCastException, or, for generic types, the mismatch fails later when
 * the value is used.
 */
package com.mikepenz.aboutlibraries.ui.compose

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import dev.dordatec.nextplayer.settings.screens.audio.AudioLanguageItem
import dev.dordatec.nextplayer.settings.screens.audio.AudioPreferencesViewModel
import dev.dordatec.nextplayer.settings.screens.medialibrary.FolderItem
import dev.dordatec.nextplayer.settings.screens.medialibrary.FolderPreferencesUiState
import dev.dordatec.nextplayer.settings.screens.medialibrary.MediaLibraryPreferencesViewModel
import dev.dordatec.nextplayer.settings.screens.subtitle.CharsetItem
import dev.dordatec.nextplayer.settings.screens.subtitle.SubtitleLanguageItem
import dev.dordatec.nextplayer.settings.screens.subtitle.SubtitlePreferencesViewModel
import io.legado.app.help.http.addHeaders
import io.legado.app.ui.book.import_.remote.RemoteBookViewModel
import com.mikepenz.aboutlibraries.entity.Library
import model.Video
import okhttp3.Request

class ThreeValueCallback(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?,
) : (Any?) -> Unit {

    /**
     * Fixes kind to 1 and moves the arguments into the primary order (first, kind, second, third).
     */
    constructor(first: (Uri, String) -> Unit, third: Video, second: MutableState<*>) : this(first, 1, second, third)

    // kind selects which merged callback this instance runs.
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val library = p as Library
                val selectedLibrary = second as MutableState<Library?>
                val uriHandler = third as UriHandler

                // Order of precedence: a non-null action always wins. Otherwise a non-blank
                // licence text selects the library (for its dialog). Otherwise a non-blank
                // licence url is opened.
                val version = library.licenses.firstOrNull()
                // The action is cast as nullable, so a null first falls through to the licence
                // checks.
                val libraryAction = first as ((Library) -> Unit)?
                if (libraryAction != null) {
                    libraryAction(library)
                } else if (!version?.licenseContent?.replace("\n", "<br />").isNullOrBlank()) {
                    selectedLibrary.value = library
                } else if (!version?.url.isNullOrBlank() && version != null) {
                    val urlText = version.url
                    if (urlText != null) {
                        try {
                            uriHandler.openUri(urlText)
                        } catch (e: Throwable) {
                            // Any Throwable from openUri is caught and only printed, so a URL that
                            // no handler can open does not end the click with an exception.
                            println("Failed to open url: $urlText")
                        }
                    }
                }
            }

            1 -> {
                val newName = p as String
                val onRenameVideoClick = first as (Uri, String) -> Unit
                val video = third as Video
                val renameAction = second as MutableState<Any?>
                // Example: newName "clip" with nameWithExtension "movie.mp4" passes "clip.mp4",
                // keeping the text after the last dot as the extension.
                val uri = Uri.parse(video.uriString)
                val nameWithExtension = video.nameWithExtension
                onRenameVideoClick(uri, newName + "." + nameWithExtension.substringAfterLast(".", nameWithExtension))
                // The rename state is reset to null only after the callback returns; if the
                // callback throws, the state is left as it was.
                renameAction.value = null
            }

            2 -> {
                // Each branch from 2 to 5 adds one item per element with a null key, so items are
                // keyed by position, and each item object gets the whole collection and its index.
                val languages = first as List<*>
                (p as LazyListScope).items(
                    count = languages.size,
                    key = null,
                    itemContent = { AudioLanguageItem(languages, second as State<*>, third as AudioPreferencesViewModel)(this, it) },
                )
            }

            3 -> {
                // The state's value must already be FolderPreferencesUiState.Success; any other
                // state throws ClassCastException here.
                val uiState = (first as State<*>).value as FolderPreferencesUiState.Success
                val folders = uiState.folders
                (p as LazyListScope).items(
                    count = folders.size,
                    key = null,
                    itemContent = { FolderItem(folders, second as State<*>, third as MediaLibraryPreferencesViewModel)(this, it) },
                )
            }

            4 -> {
                val languages = first as List<*>
                (p as LazyListScope).items(
                    count = languages.size,
                    key = null,
                    itemContent = { SubtitleLanguageItem(languages, second as State<*>, third as SubtitlePreferencesViewModel)(this, it) },
                )
            }

            5 -> {
                // Here first must be an Array<String>, unlike the List used by the other list
                // branches.
                val charsets = first as Array<String>
                (p as LazyListScope).items(
                    count = charsets.size,
                    key = null,
                    itemContent = { CharsetItem(charsets, second as State<*>, third as SubtitlePreferencesViewModel)(this, it) },
                )
            }

            else -> {
                val builder = p as Request.Builder
                val viewModel = first as RemoteBookViewModel
                // remoteServer must be non-null when the callback runs, or the !! throws
                // NullPointerException.
                builder.header("origin", viewModel.remoteServer!!.serverUrl)
                builder.header("Referer", viewModel.remoteServer!!.serverUrl)
                builder.header("accept", "application/json, text/plain, */*")
                builder.header("content-type", "application/json;charset=UTF-8")
                // OkHttp's header() replaces any earlier value with the same name, so running this
                // on a reused builder does not duplicate these five headers.
                builder.header(
                    "User-Agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
                )
                builder.url(second as String)
                // The fixed headers are set first, so the entries in third are applied after them.
                addHeaders(builder, third as Map<String, String>)
            }
        }
    }
}
