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
import app.navigation.actions.LibraryFilter
import app.navigation.actions.LibraryOptions
import app.navigation.actions.NavigateUpRefA
import app.navigation.actions.NavigateUpRefB
import app.navigation.actions.NavigateUpRefC
import app.navigation.actions.NavigateUpRefD
import app.navigation.actions.NavigateUpRefE
import app.navigation.actions.NavigateUpRefF
import app.navigation.actions.SelectionRef
import app.navigation.actions.SettingsRef
import navigation.routes.AnimatedRouteScreen
import navigation.routes.AnimatedRouteWithArgScreen
import navigation.routes.NavOptionsLambda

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
    val enter = NavOptionsLambda(8) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
    val exit = NavOptionsLambda(9) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
    fun route(route: String, content: Function4<*, *, *, *, *>) = composable(
        route,
        enterTransition = enter,
        exitTransition = exit,
        content = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    )
    route(SettingsRoutes.SETTINGS, AnimatedRouteScreen(SettingsRef(navController), 0))
    route(SettingsRoutes.APPEARANCE, AnimatedRouteScreen(NavigateUpRefA(navController), 1))
    route(SettingsRoutes.AUDIO, AnimatedRouteScreen(NavigateUpRefF(navController), 2))
    route(SettingsRoutes.DECODER, AnimatedRouteScreen(NavigateUpRefE(navController), 3))
    route(SettingsRoutes.FOLDERS, AnimatedRouteScreen(NavigateUpRefC(navController), 4))
    route(SettingsRoutes.PLAYER, AnimatedRouteScreen(NavigateUpRefD(navController), 5))
    route(SettingsRoutes.SUBTITLE, AnimatedRouteScreen(LibraryOptions(navController), 6))
    val openFolders = FolderPreferencesNavigation(navController)
    route(SettingsRoutes.MEDIA_LIBRARY, AnimatedRouteWithArgScreen(NavigateUpRefB(navController), openFolders, 0))
    route(SettingsRoutes.ABOUT, AnimatedRouteWithArgScreen(LibraryFilter(navController), SelectionRef(), 1))
}
