/*
 * Shows two screens over one view model. The media library screen has a switch for marking the
 * last played media and a link to the folders screen; the folders screen lists library folders
 * with exclude switches. Both read the view model's preferences flow, and their switches call
 * view-model methods that write straight to the repository, so a screen changes only when the
 * stored value does.
 */
package dev.dordatec.nextplayer.settings.screens.medialibrary

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.mikepenz.aboutlibraries.ui.compose.ThreeValueCallback
import dev.dordatec.nextplayer.core.model.ApplicationPreferences
import dev.dordatec.nextplayer.core.ui.`R$string`
import dev.dordatec.nextplayer.settings.ClickablePreference
import dev.dordatec.nextplayer.settings.SettingsScaffold
import dev.dordatec.nextplayer.settings.SwitchPreference
import dev.dordatec.nextplayer.settings.settingsViewModel
import model.Folder

@Composable
fun MediaLibraryPreferencesScreen(
    onNavigateUp: () -> Unit,
    onFolderSettingClick: () -> Unit,
    viewModel: MediaLibraryPreferencesViewModel = settingsViewModel(),
) {
    val preferences by viewModel.preferences.collectAsState()
    SettingsScaffold(title = stringResource(`R$string`.media_library), onNavigateUp = onNavigateUp) {
        item {
            SwitchPreference(stringResource(`R$string`.mark_last_played_media), stringResource(`R$string`.mark_last_played_media_desc), preferences.markLastPlayedMedia, viewModel::toggleMarkLastPlayedMedia)
        }
        item { ClickablePreference(stringResource(`R$string`.manage_folders), stringResource(`R$string`.manage_folders_desc), onFolderSettingClick) }
    }
}

/** The media folders with their exclude switches; the list itself belongs to the media library part. */
@Composable
fun FolderPreferencesScreen(
    onNavigateUp: () -> Unit,
    viewModel: MediaLibraryPreferencesViewModel = settingsViewModel(),
) {
    val uiState = viewModel.uiState.collectAsState()
    val preferences = viewModel.preferences.collectAsState()
    SettingsScaffold(title = stringResource(`R$string`.manage_folders), onNavigateUp = onNavigateUp) {
        // Rows are added only once the folder flow has produced a Success; while it is Loading,
        // the scaffold has no items.
        if (uiState.value is FolderPreferencesUiState.Success) ThreeValueCallback(uiState, 3, preferences, viewModel)(this)
    }
}

/** One folder of the library with its exclude switch (on: the picker leaves it out). */
class FolderItem(
    private val folders: List<*>,
    private val state: State<*>,
    private val viewModel: MediaLibraryPreferencesViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The list must hold Folder objects and the state an ApplicationPreferences, or these
        // casts throw ClassCastException.
        val folder = folders[index] as Folder
        // The switch is on when the folder's path is in excludeFolders. A tap flips that
        // membership; for example, tapping an excluded folder removes its path.
        SwitchPreference(folder.name, folder.path, folder.path in (state.value as ApplicationPreferences).excludeFolders, { viewModel.updateExcludeFolderList(folder.path) })
    }
}
