/*
 * Draws the picker's start screen and its quick settings dialog. MediaPickerRoute collects the
 * view model's folder, video, preference and last-played flows. Behind a permission gate it shows
 * either folders or one flat video list, depending on the grouping preference. A bottom row opens
 * a local file or the cloud import screen. The dialog edits a private draft of the preferences,
 * and only Done passes that draft to updateMenu; cancel and a tap outside call onDismiss alone. A
 * remembered flag owned by the route decides whether the dialog is composed.
 */
package dev.dordatec.nextplayer.feature.videopicker.screens.media

import com.mikepenz.aboutlibraries.ui.compose.ValueContent
import app.dispatch.SwitchedCallable
import app.ui.components.SettingsIconContent
import androidx.compose.runtime.currentComposer
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mikepenz.aboutlibraries.ui.compose.StateUpdateCallback
import dev.dordatec.nextplayer.core.ui.`R$string`
import dev.dordatec.nextplayer.feature.videopicker.composables.FoldersList
import dev.dordatec.nextplayer.feature.videopicker.composables.MediaPermissionGate
import dev.dordatec.nextplayer.feature.videopicker.composables.VideosList
import icons.AppIcons
import dev.dordatec.nextplayer.core.model.VideoPickerPreferences
import ui.lambdas.ComposableContentSwitch
import dev.dordatec.nextplayer.core.model.SortBy

/**
 * Started through setClassName(context, ...), which looks the class up in this app's own package.
 */
const val REMOTE_IMPORT_ACTIVITY = "io.legado.app.ui.book.import_.remote.RemoteBookActivity"

/** The picker's start screen: folders or videos, the quick settings, and the open buttons. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MediaPickerRoute(viewModel: MediaPickerViewModel, onPlayVideo: (Uri) -> Unit, onFolderClick: (String) -> Unit, onSettingsClick: () -> Unit) {
    // The folder, video and preference flows are StateFlows, so they need no initial value.
    // Collection pauses while the screen is below the STARTED state.
    val folders by viewModel.foldersState.collectAsStateWithLifecycle()
    val videos by viewModel.videosState.collectAsStateWithLifecycle()
    val preferences by viewModel.preferences.collectAsStateWithLifecycle()
    // This flow has no current value, so the screen starts from null until its first emission.
    val lastPlayedVideo by viewModel.lastPlayedVideo.collectAsStateWithLifecycle(null)
    // Held as Any? and read with == true further down. It uses plain remember, so the dialog
    // closes again if the activity is recreated.
    val showQuickSettings = remember { mutableStateOf<Any?>(false) }
    val context = LocalContext.current
    // GetContent returns null when the user backs out of the system picker, and in that case
    // nothing plays.
    val openLocalVideo = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { it?.let(onPlayVideo) }
    Scaffold(topBar = {
        TopAppBar(title = { Text(stringResource(`R$string`.app_name)) }, actions = {
            IconButton(onClick = viewModel::refresh) { Icon(Icons.Rounded.Refresh, stringResource(`R$string`.refresh)) }
            ComposableContentSwitch({ StateUpdateCallback(showQuickSettings, 16)() }, 6).invoke(currentComposer, 0)
            IconButton(onClick = onSettingsClick) { SettingsIconContent.INSTANCE.invoke(currentComposer, 0) }
        })
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // weight(1f) gives the list all the height the button row leaves over, which keeps
            // that row at the bottom.
            Box(Modifier.weight(1f)) {
                MediaPermissionGate(onGranted = viewModel::refresh) {
                    // Preferences start as VideoPickerPreferences() until the repository's first
                    // value arrives, so the first frame can use the default grouping.
                    if (preferences.isGroupEnabled) {
                        // The folder list gets delete but not rename; rename exists only on the
                        // flat video list.
                        FoldersList(folders, preferences, onFolderClick, viewModel::deleteVideos)
                    } else {
                        VideosList(videos, preferences, onPlayVideo, viewModel::renameVideo, viewModel::deleteVideos, lastPlayedVideo)
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ValueContent(openLocalVideo, 2)(null)
                // The cloud button appears only while isRemoteEnabled is set, which is the last
                // switch in the quick settings dialog.
                if (preferences.isRemoteEnabled) {
                    IconTextButton(stringResource(`R$string`.open_cloud_storage), Icons.Rounded.Share, {
                        // The intent carries only a component, with no action or data; if no such
                        // activity exists, startActivity throws ActivityNotFoundException.
                        context.startActivity(Intent().setClassName(context, REMOTE_IMPORT_ACTIVITY))
                    }, Modifier.weight(1f))
                }
            }
        }
    }
    // The dialog starts from the preferences current at the moment it opens, and updateMenu saves
    // its result.
    if (showQuickSettings.value == true) QuickSettingsDialog(preferences, viewModel::updateMenu, StateUpdateCallback(showQuickSettings, 15))
}

@Composable
fun IconTextButton(text: String, icon: ImageVector, onClick: () -> Unit, modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier.
    Button(onClick = onClick, modifier = modifier ?: Modifier) {
        // No content description is set, because the text beside the icon already labels the
        // button.
        Icon(icon, null)
        Spacer(Modifier.width(8.dp))
        Text(text)
    }
}

/** Sort (by, order, on/off) and show (grouping, details, thumbnails, dates, cloud button) settings. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuickSettingsDialog(current: VideoPickerPreferences, onDone: (VideoPickerPreferences) -> Unit, onDismiss: () -> Unit) {
    // remember has no key, so the draft is seeded from current only when the dialog first appears.
    // Preference updates that arrive while it is open do not overwrite the user's edits.
    val state = remember { mutableStateOf<Any?>(current) }
    // Every chip and switch below renders from this one snapshot of the draft.
    val edited = state.value as VideoPickerPreferences
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(`R$string`.quick_settings)) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                Text(stringResource(`R$string`.sort))
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip per SortBy entry. Choosing a chip copies the draft with that
                    // sortBy, so exactly one of these chips is selected.
                    SortBy.entries.forEach { sortBy ->
                        FilterChip(selected = edited.sortBy == sortBy, onClick = { state.value = edited.copy(sortBy = sortBy) }, label = { Text(sortLabel(sortBy)) })
                    }
                    // Always shown as selected; its label reads ascending or descending from
                    // isSortAscending.
                    FilterChip(
                        selected = true,
                        onClick = StateUpdateCallback(state, 7),
                        label = { Text(stringResource(if (edited.isSortAscending) `R$string`.ascending else `R$string`.descending)) },
                    )
                }
                // Each row shows one Boolean field of the draft. This first row reuses the sort
                // heading string as its label.
                SwitchRow(`R$string`.sort, edited.isSortEnabled, StateUpdateCallback(state, 8))
                SwitchRow(`R$string`.group_videos, edited.isGroupEnabled, StateUpdateCallback(state, 9))
                SwitchRow(`R$string`.properties, edited.isDescriptionEnabled, StateUpdateCallback(state, 10))
                SwitchRow(`R$string`.thumbnail, edited.isPreviewEnabled, StateUpdateCallback(state, 11))
                SwitchRow(`R$string`.date, edited.isModifiedEnabled, StateUpdateCallback(state, 12))
                // Controls whether the start screen shows its cloud storage button.
                SwitchRow(`R$string`.open_cloud_storage, edited.isRemoteEnabled, StateUpdateCallback(state, 13))
            }
        },
        confirmButton = {
            TextButton(onClick = {
                onDone(state.value as VideoPickerPreferences)
                onDismiss()
            }) { Text(stringResource(`R$string`.done)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(`R$string`.cancel)) } },
    )
}

@Composable
private fun SwitchRow(label: Int, checked: Boolean, onToggle: () -> Unit) {
    // The whole row toggles, so tapping the label works too. The new value is ignored, and
    // onToggle alone decides what changes.
    Row(Modifier.fillMaxWidth().toggleable(checked, onValueChange = { onToggle() }), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(label), Modifier.weight(1f))
        // A null callback makes the Switch display-only, so a tap is handled once, by the row.
        Switch(checked = checked, onCheckedChange = null)
    }
}

@Composable
private fun sortLabel(sortBy: SortBy): String = when (sortBy) {
    SortBy.NAME -> stringResource(`R$string`.name)
    SortBy.COUNT -> stringResource(`R$string`.videos)
    SortBy.SIZE -> stringResource(`R$string`.size)
    SortBy.DATE -> stringResource(`R$string`.date)
    SortBy.DURATION -> stringResource(`R$string`.duration)
    // Fixed English text rather than a string resource, so this label is not translated.
    SortBy.LAST_PLAYED -> "Last played"
}
