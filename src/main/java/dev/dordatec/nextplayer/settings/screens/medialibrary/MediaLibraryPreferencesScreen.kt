package dev.dordatec.nextplayer.settings.screens.medialibrary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import dev.dordatec.nextplayer.core.ui.`R$string`
import dev.dordatec.nextplayer.settings.ClickablePreference
import dev.dordatec.nextplayer.settings.SettingsScaffold
import dev.dordatec.nextplayer.settings.SwitchPreference
import dev.dordatec.nextplayer.settings.settingsViewModel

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
    SettingsScaffold(title = stringResource(`R$string`.manage_folders), onNavigateUp = onNavigateUp) {
    }
}
