/*
 * Defines the route strings for the settings screens and registers each one as a composable
 * destination in the navigation graph. All of them use the same enter and exit transitions. Every
 * screen's content gets an action object that wraps the shared NavHostController. The root's
 * action can both go up and open a sub-screen from a route string, and the media library and about
 * screens each take one extra argument.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navOptions
import app.navigation.actions.FolderPreferencesNavigation
import app.navigation.actions.AboutNavigateUp
import app.navigation.actions.SubtitleNavigateUp
import app.navigation.actions.AppearanceNavigateUp
import app.navigation.actions.MediaLibraryNavigateUp
import app.navigation.actions.FoldersNavigateUp
import app.navigation.actions.PlayerNavigateUp
import app.navigation.actions.DecoderNavigateUp
import app.navigation.actions.AudioNavigateUp
import app.navigation.actions.LibrariesHeader
import app.navigation.actions.SettingsRootNavigation
import navigation.routes.AnimatedRouteScreen
import navigation.routes.AnimatedRouteWithArgScreen
import navigation.routes.NavOptionsLambda

/**
 * navigate calls and the graph registration must use identical strings, because an unregistered
 * route makes navigate throw.
 */
object SettingsRoutes {
    const val SETTINGS = "settings_route"
    const val APPEARANCE = "appearance_preferences_route"
    const val AUDIO = "audio_preferences_route"
    const val DECODER = "decoder_preferences_route"
    const val MEDIA_LIBRARY = "media_library_preferences_route"
    const val FOLDERS = "folder_preferences_route"
    const val PLAYER = "player_preferences_route"
    const val SUBTITLE = "subtitle_preferences_route"
    const val ABOUT = "about_preferences_route"
}

/** Opens the settings root (once on the back stack). */
fun NavController.navigateToSettings() = navigate(SettingsRoutes.SETTINGS, navOptions { NavOptionsLambda(0)(this) })

/** The settings screens, each sliding in from the end and out to it. */
@Suppress("UNCHECKED_CAST")
fun NavGraphBuilder.settingsGraph(navController: NavHostController) {
    // These casts are unchecked because of generic erasure. A lambda of the wrong shape would fail
    // with a ClassCastException when the transition runs, not here.
    val enter = NavOptionsLambda(8) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
    val exit = NavOptionsLambda(9) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
    // A local helper that applies the shared transitions to every route. Its content cast is
    // unchecked in the same way, so a mismatch shows up only when the destination is composed.
    fun route(route: String, content: Function4<*, *, *, *, *>) = composable(
        route,
        enterTransition = enter,
        exitTransition = exit,
        content = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    )
    // Only the root receives SettingsRootNavigation, whose String overload is what opens the other
    // routes.
    route(SettingsRoutes.SETTINGS, AnimatedRouteScreen(SettingsRootNavigation(navController), 0))
    route(SettingsRoutes.APPEARANCE, AnimatedRouteScreen(AppearanceNavigateUp(navController), 1))
    route(SettingsRoutes.AUDIO, AnimatedRouteScreen(AudioNavigateUp(navController), 2))
    route(SettingsRoutes.DECODER, AnimatedRouteScreen(DecoderNavigateUp(navController), 3))
    route(SettingsRoutes.FOLDERS, AnimatedRouteScreen(FoldersNavigateUp(navController), 4))
    route(SettingsRoutes.PLAYER, AnimatedRouteScreen(PlayerNavigateUp(navController), 5))
    route(SettingsRoutes.SUBTITLE, AnimatedRouteScreen(SubtitleNavigateUp(navController), 6))
    // Built once and handed to the media library screen, so that screen can open folder
    // preferences without holding the controller itself.
    val openFolders = FolderPreferencesNavigation(navController)
    route(SettingsRoutes.MEDIA_LIBRARY, AnimatedRouteWithArgScreen(MediaLibraryNavigateUp(navController), openFolders, 0))
    // The about screen gets LibrariesHeader as its extra argument, which
    // DescriptorBuilderLambda.screen passes on to LibrariesScreen.
    route(SettingsRoutes.ABOUT, AnimatedRouteWithArgScreen(AboutNavigateUp(navController), LibrariesHeader(), 1))
}
