/*
 * Shows one folder's videos under a top bar with the folder's name and a way back. It collects the
 * folder view model's videos, picker preferences and last played video. It passes them, with play,
 * rename and delete callbacks, to the same VideosList the start screen uses, so sorting and
 * display follow the same quick settings.
 */
package dev.dordatec.nextplayer.feature.videopicker.screens.mediaFolder

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.dordatec.nextplayer.core.ui.`R$string`
import dev.dordatec.nextplayer.feature.videopicker.composables.VideosList
import java.io.File
import androidx.compose.runtime.currentComposer
import ui.lambdas.ComposableContentSwitch

/** One folder's videos, sorted as the picker's quick settings say. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MediaPickerFolderRoute(viewModel: MediaPickerFolderViewModel, onPlayVideo: (Uri) -> Unit, onNavigateUp: () -> Unit) {
    val videos by viewModel.videosState.collectAsStateWithLifecycle()
    val preferences by viewModel.preferences.collectAsStateWithLifecycle()
    // This flow has no current value, so collection starts from null.
    val lastPlayedVideo by viewModel.lastPlayedVideo.collectAsStateWithLifecycle(null)
    // The title is File(path).name, the text after the last separator; for example, a path ending
    // in /Movies shows Movies.
    Scaffold(topBar = {
        TopAppBar(title = { Text(File(viewModel.folderPath).name) }, navigationIcon = {
            ComposableContentSwitch({ onNavigateUp() }, 8).invoke(currentComposer, 0)
        })
    }) { padding ->
        Box(Modifier.padding(padding)) { VideosList(videos, preferences, onPlayVideo, viewModel::renameVideo, viewModel::deleteVideos, lastPlayedVideo) }
    }
}
