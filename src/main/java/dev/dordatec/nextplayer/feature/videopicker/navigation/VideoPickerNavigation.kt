/*
 * Connects the video picker to navigation. A folder tap on the start screen goes to a route that
 * carries the folder's path. A video tap on either screen starts the player activity. Both screens
 * build their view models through hiltViewModel, which scopes each one to its own back stack
 * entry.
 */
package dev.dordatec.nextplayer.feature.videopicker.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import navigation.routes.NavOptionsLambda
import app.navigation.navigateToSettings
import dev.dordatec.nextplayer.feature.videopicker.screens.media.MediaPickerRoute
import dev.dordatec.nextplayer.feature.videopicker.screens.mediaFolder.MediaPickerFolderRoute
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

const val MEDIA_FOLDER_ROUTE = "media_picker_folder_route"
/**
 * Must match the placeholder in the folder route and the key the folder view model reads from its
 * SavedStateHandle.
 */
const val FOLDER_ID_ARG = "folderId"
const val PLAYER_ACTIVITY = "dev.dordatec.nextplayer.feature.player.PlayerActivity"

/** The picker's start screen; a folder opens the folder screen, a video the player. */
@Composable
fun VideoPickerScreen(navController: NavController, entry: NavBackStackEntry) {
    val context = LocalContext.current
    // Uri.encode escapes the slashes, so a path such as /sdcard/Movies fills the single {folderId}
    // segment instead of splitting into more route segments.
    MediaPickerRoute(
        viewModel = hiltViewModel(entry),
        onPlayVideo = { context.playVideo(it) },
        onFolderClick = { navController.navigate("$MEDIA_FOLDER_ROUTE/${Uri.encode(it)}") },
        onSettingsClick = navController::navigateToSettings,
    )
}

/** The screen of one folder's videos, its path in the route. */
fun NavGraphBuilder.mediaFolderScreen(navController: NavController) {
    // At run time the cast only checks that the object is a one-argument function; its receiver
    // type is not verified.
    @Suppress("UNCHECKED_CAST")
    val stringArgument = NavOptionsLambda(12) as NavArgumentBuilder.() -> Unit
    // Navigation decodes the escaped segment and stores it in the entry's arguments under
    // FOLDER_ID_ARG.
    composable("$MEDIA_FOLDER_ROUTE/{$FOLDER_ID_ARG}", arguments = listOf(navArgument(FOLDER_ID_ARG, stringArgument))) { entry ->
        val context = LocalContext.current
        MediaPickerFolderRoute(
            viewModel = hiltViewModel(entry),
            onPlayVideo = { context.playVideo(it) },
            onNavigateUp = { navController.navigateUp() },
        )
    }
}

/** The entry's view model, built by the activity's view-model component from the entry's arguments. */
@Composable
inline fun <reified VM : ViewModel> hiltViewModel(entry: NavBackStackEntry): VM {
    // Throws ClassCastException when the composition's context is not itself a ComponentActivity.
    val activity = LocalContext.current as androidx.activity.ComponentActivity
    // Built once per entry. Hilt's activity factory wraps the entry's default factory, which gives
    // view models a SavedStateHandle filled from the entry's arguments.
    val factory = remember(entry) { DefaultViewModelFactories.getActivityFactory(activity, entry.defaultViewModelProviderFactory) }
    // The entry owns the view model, so it lives as long as that destination stays on the back
    // stack, and each folder entry gets its own.
    return viewModel(viewModelStoreOwner = entry, factory = factory)
}

/** Opens the video in the player, started by its class name. */
fun Context.playVideo(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, uri).setClassName(this, PLAYER_ACTIVITY)
    // Starting an activity from a non-activity context needs a new task; without this flag,
    // startActivity throws.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
