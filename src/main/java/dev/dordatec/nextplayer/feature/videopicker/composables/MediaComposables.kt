/*
 * Renders the video picker's folder and video lists behind a media permission check. FoldersList
 * and VideosList switch between a loading and a success state and draw one row per entry. They
 * keep the item picked for rename or delete in remembered MutableState, and RenameDialog and
 * DeleteDialog are drawn while that state holds an item. Rows report taps upward through callbacks
 * or MediaAction values. Files are never changed here: deleting and renaming go to the caller's
 * onDeleteVideos and onRenameVideo.
 */
package dev.dordatec.nextplayer.feature.videopicker.composables

import app.dispatch.SwitchLambda
import app.dispatch.SwitchedCallable
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.format.Formatter
import android.util.Size
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.google.common.util.concurrent.CommonUtils
import dev.dordatec.nextplayer.core.ui.`R$string`
import dev.dordatec.nextplayer.feature.videopicker.screens.FoldersState
import dev.dordatec.nextplayer.feature.videopicker.screens.VideosState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaAction
import com.mikepenz.aboutlibraries.ui.compose.ThreeValueCallback
import com.mikepenz.aboutlibraries.ui.compose.StateUpdateCallback
import com.mikepenz.aboutlibraries.ui.compose.DialogRestart
import model.Folder
import model.Video
import dev.dordatec.nextplayer.core.model.VideoPickerPreferences
import java.text.DateFormat
import java.util.Date

/** The media permission: [content] once it is granted, else why it is needed and how to give it. */
@Composable
fun MediaPermissionGate(onGranted: () -> Unit, content: @Composable () -> Unit) {
    val context = LocalContext.current
    // API 33 and up grant video access through READ_MEDIA_VIDEO, while older versions use
    // READ_EXTERNAL_STORAGE.
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE
    fun isGranted() = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    // The state starts from the current check, so a permission that is already granted shows the
    // content on first composition without a request.
    var granted by remember { mutableStateOf(isGranted()) }
    // Refused for good: the system no longer asks, only the app settings can give it.
    var refused by remember { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { ok ->
        granted = ok
        // After a denial, a false rationale flag is read as a refusal for good. The cast requires
        // LocalContext to be the Activity itself.
        refused = !ok && !ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permission)
    }
    // The permission is checked again on each resume, so a grant made in the system settings is
    // picked up when the user returns.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { granted = isGranted() }
    // Because this is keyed on granted, onGranted runs each time granted becomes true, including
    // at first composition when access was already given.
    LaunchedEffect(granted) { if (granted) onGranted() }
    // Passes the permission's short name, the text after the last dot (for example
    // READ_MEDIA_VIDEO), together with whether a request can still be shown.
    CommonUtils.PermissionGate(granted, !refused, permission.substringAfterLast('.'), { launcher.launch(permission) }, content)
}

/** The folders; a tap opens one, its menu deletes its videos. */
@Composable
fun FoldersList(state: FoldersState, preferences: VideoPickerPreferences, onFolderClick: (String) -> Unit, onDeleteVideos: (List<Uri>) -> Unit) {
    // Holds the folder picked for deletion, or null. It is typed Any? because DeleteDialog takes
    // the same kind of state that VideosList fills with a Video.
    val deleteTarget = remember { mutableStateOf<Any?>(null) }
    when (state) {
        FoldersState.Loading -> Progress()
        is FoldersState.Success -> if (state.data.isEmpty()) NoVideos() else LazyColumn(Modifier.fillMaxSize()) {
            // A row's tap passes the folder's path, and its delete entry stores the Folder in
            // deleteTarget. The key lambda's result must be non-null, or the list throws.
            items(state.data, key = { SwitchLambda(8)(it)!! }) { FolderItem(it, preferences, { onFolderClick(it.path) }) { deleteTarget.value = it } }
        }
    }
    // This is composed after the list in every state, and it draws nothing while deleteTarget is
    // null.
    DeleteDialog(deleteTarget, onDeleteVideos)
}

/** The videos; a tap plays one, its menu renames it (keeping its extension) or deletes it; the one at [lastPlayed] is marked. */
@Composable
fun VideosList(state: VideosState, preferences: VideoPickerPreferences, onPlayVideo: (Uri) -> Unit, onRenameVideo: (Uri, String) -> Unit, onDeleteVideos: (List<Uri>) -> Unit, lastPlayed: String?) {
    // These hold the Video picked from a row's menu, or null while no dialog is open.
    val renameTarget = remember { mutableStateOf<Any?>(null) }
    val deleteTarget = remember { mutableStateOf<Any?>(null) }
    // Play is handled at once by parsing the stored URI string. Rename and delete only fill a
    // target, and the matching dialog then appears on the next composition.
    val onAction: (MediaAction) -> Unit = { action ->
        when (action) {
            is MediaAction.Play -> onPlayVideo(Uri.parse(action.video.uriString))
            is MediaAction.Rename -> renameTarget.value = action.video
            is MediaAction.Delete -> deleteTarget.value = action.video
        }
    }
    when (state) {
        VideosState.Loading -> Progress()
        is VideosState.Success -> if (state.data.isEmpty()) NoVideos() else LazyColumn(Modifier.fillMaxSize()) {
            // A row is marked only when its URI string equals lastPlayed exactly.
            items(state.data, key = { SwitchLambda(7)(it)!! }) { VideoItem(it, preferences, onAction, it.uriString == lastPlayed) }
        }
    }
    (renameTarget.value as Video?)?.let { video -> RenameDialog(video, onRenameVideo, renameTarget) }
    DeleteDialog(deleteTarget, onDeleteVideos)
}

/**
 * One folder row shows the name, then optional count, size and date lines, and a menu whose single
 * entry reports delete.
 */
@Composable
fun FolderItem(folder: Folder, preferences: VideoPickerPreferences, onClick: () -> Unit, onDelete: () -> Unit) = ListItem(
    modifier = Modifier.clickable(onClick = onClick),
    headlineContent = { Text(folder.name) },
    supportingContent = {
        Column {
            // The count uses the localized "videos" string in lowercase. The size and date lines
            // each appear only when their preference is on, so the column may be empty.
            val count = "${folder.mediaList.size} ${stringResource(`R$string`.videos).lowercase()}"
            if (preferences.isDescriptionEnabled) Text("$count • ${Formatter.formatShortFileSize(LocalContext.current, folder.mediaSize)}")
            if (preferences.isModifiedEnabled) Text(formatDate(folder.dateModified))
        }
    },
    trailingContent = {
        var menu by remember { mutableStateOf(false) }
        Box {
            // The open flag is remembered per row, so each row's menu opens on its own.
            IconButton(onClick = { menu = true }) { Icon(Icons.Rounded.MoreVert, stringResource(`R$string`.more_menu)) }
            DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                // The menu is closed first, and the deletion is reported after that.
                DropdownMenuItem(text = { Text(stringResource(`R$string`.delete)) }, onClick = {
                    menu = false
                    onDelete()
                })
            }
        }
    },
)

/**
 * One video row: a tap sends Play, the menu sends Rename or Delete, and the title turns the
 * primary color for the last played video.
 */
@Composable
fun VideoItem(video: Video, preferences: VideoPickerPreferences, onAction: (MediaAction) -> Unit, lastPlayed: Boolean) = ListItem(
    modifier = Modifier.clickable { onAction(MediaAction.Play(video)) },
    leadingContent = if (preferences.isPreviewEnabled) ({ Thumbnail(video) }) else null,
    headlineContent = {
        Text(video.nameWithExtension, maxLines = 2, overflow = TextOverflow.Ellipsis, color = if (lastPlayed) MaterialTheme.colorScheme.primary else Color.Unspecified)
    },
    supportingContent = {
        Column {
            if (preferences.isDescriptionEnabled) {
                Text("${formatDuration(video.duration)} • ${Formatter.formatShortFileSize(LocalContext.current, video.size)}")
            }
            if (preferences.isModifiedEnabled) Text(formatDate(video.dateModified))
            // The progress bar appears only once playedPercentage is above zero.
            if (video.playedPercentage > 0f) LinearProgressIndicator(progress = { SwitchedCallable(video, 5)() as Float }, modifier = Modifier.fillMaxWidth())
        }
    },
    trailingContent = {
        var menu by remember { mutableStateOf(false) }
        Box {
            IconButton(onClick = { menu = true }) { Icon(Icons.Rounded.MoreVert, stringResource(`R$string`.more_menu)) }
            DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                DropdownMenuItem(text = { Text(stringResource(`R$string`.rename)) }, onClick = {
                    menu = false
                    onAction(MediaAction.Rename(video))
                })
                DropdownMenuItem(text = { Text(stringResource(`R$string`.delete)) }, onClick = {
                    menu = false
                    onAction(MediaAction.Delete(video))
                })
            }
        }
    },
)

/** Asks for the new name; the old extension is kept (a name without a dot is kept whole after it); clears [renameTarget] when done. */
@Composable
fun RenameDialog(video: Video, onRename: (Uri, String) -> Unit, renameTarget: MutableState<Any?>) {
    val onDismiss = StateUpdateCallback(renameTarget, 1)
    @Suppress("UNCHECKED_CAST")
    var name by remember(video, SwitchedCallable(video.name, 4) as () -> MutableState<String>)
    // Dismissing and Cancel share onDismiss. OK is disabled while the name is blank, so an empty
    // or spaces-only name cannot be confirmed.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(`R$string`.rename_to)) },
        text = { OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true) },
        confirmButton = {
            TextButton(enabled = name.isNotBlank(), onClick = { ThreeValueCallback(onRename, video, renameTarget)(name) }) { Text(stringResource(`R$string`.okay)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(`R$string`.cancel)) } },
    )
}

/** Asks to confirm deleting the video in [deleteTarget], or a folder's videos, listing their names (DialogRestart kind 1); clears it when done. */
@Composable
fun DeleteDialog(deleteTarget: MutableState<Any?>, onDeleteVideos: (List<Uri>) -> Unit) {
    // Nothing is drawn while the target is null. A Folder yields all of its videos, and anything
    // else is cast to Video, which throws if it is not one.
    val target = deleteTarget.value ?: return
    val videos = (target as? Folder)?.mediaList ?: listOf(target as Video)
    val onCancel = StateUpdateCallback(deleteTarget, 2)
    // The question text differs for a folder and for a single file.
    val subText = stringResource(if (target is Folder) `R$string`.delete_folder else `R$string`.delete_file)
    // Runs the cancel handler first, then passes the parsed URI of every video to onDeleteVideos.
    val onConfirm = {
        onCancel()
        onDeleteVideos(videos.map { Uri.parse(it.uriString) })
    }
    // The names listed are each video's nameWithExtension, in the same order as the URIs that are
    // deleted.
    DialogRestart(subText, onConfirm, onCancel, videos.map(Video::nameWithExtension), Modifier, 0).invoke(currentComposer, 0)
}

@Composable
private fun Thumbnail(video: Video) {
    val context = LocalContext.current
    // Keyed on the URI string, the value starts as null so the icon shows until loading ends, and
    // it loads again when the row gets another video.
    val bitmap by produceState<ImageBitmap?>(null, video.uriString) {
        // loadThumbnail exists only on API 29 and up, so older versions keep the icon. The load
        // runs on the IO dispatcher, and any failure, such as a missing file, yields null.
        value = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) null else withContext(Dispatchers.IO) {
            // A request of 160x90 has the same 16:9 shape as the 80x45 dp box.
            runCatching { context.contentResolver.loadThumbnail(Uri.parse(video.uriString), Size(160, 90), null).asImageBitmap() }.getOrNull()
        }
    }
    Box(Modifier.size(80.dp, 45.dp).background(MaterialTheme.colorScheme.surfaceVariant), contentAlignment = Alignment.Center) {
        // Crop fills the box even when the thumbnail's aspect ratio differs from it.
        bitmap?.let { Image(it, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop) } ?: Icon(Icons.Rounded.PlayArrow, null)
    }
}

@Composable
private fun Progress() = Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }

@Composable
private fun NoVideos() = Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    Text(stringResource(`R$string`.no_videos_found))
}

/**
 * Works in whole seconds, dropping the rest, and shows hours only from one hour on. For example,
 * 3_725_000 ms is 3725 s, which is 1 h, 2 min and 5 s and shows as 1:02:05, while 65_000 ms shows
 * as 1:05.
 */
fun formatDuration(millis: Long): String {
    val s = millis / 1000
    return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s % 3600 / 60, s % 60) else "%d:%02d".format(s / 60, s % 60)
}

/**
 * Uses the default locale and time zone in medium date style, with no time of day.
 */
private fun formatDate(millis: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(millis))
