/*
 * Renders one settings screen for a navigation destination. invoke takes the animated scope, back
 * stack entry, composer and changed flags, checks the first two and the flags only by casting, and
 * then calls the screen chosen by kind. The stored callback is handed to that screen after a cast
 * to its navigation-action type, together with the composer and 0 as the flags, and invoke returns
 * Unit.
 */
package navigation.routes

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.navigation.actions.SubtitleNavigateUp
import app.navigation.actions.AppearanceNavigateUp
import app.navigation.actions.FoldersNavigateUp
import app.navigation.actions.PlayerNavigateUp
import app.navigation.actions.DecoderNavigateUp
import app.navigation.actions.AudioNavigateUp
import app.navigation.actions.SettingsRootNavigation
import dev.dordatec.nextplayer.settings.screens.appearance.AppearanceContent
import dev.dordatec.nextplayer.settings.screens.audio.AudioContent
import dev.dordatec.nextplayer.settings.screens.decoder.DecoderContent
import dev.dordatec.nextplayer.settings.screens.medialibrary.FolderPreferencesContent
import dev.dordatec.nextplayer.settings.screens.player.PlayerContent
import dev.dordatec.nextplayer.settings.screens.subtitle.SubtitleContent
import settings.SettingsContent

/**
 * reference must implement the action type for the chosen kind, for example AudioNavigateUp for
 * kind 2, or the cast in invoke throws ClassCastException.
 */
class AnimatedRouteScreen(
    reference: () -> Unit,
    // Selects which screen this route shows.
    @JvmField val kind: Int
) : Function4<Any, Any, Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val callback: () -> Any? = reference as () -> Any?

    override fun invoke(
        animatedVisibilityScope: Any,
        navBackStackEntry: Any,
        composer: Any,
        changed: Any
    ): Any {
        (animatedVisibilityScope as AnimatedVisibilityScope)
        (navBackStackEntry as NavBackStackEntry)
        (changed as Number).toInt()
        // Kinds map as 0 root settings, 1 appearance, 2 audio, 3 decoder, 4 folder preferences and
        // 5 player; any other value, such as 6 or -1, shows the subtitle screen.
        return when (kind) {
            0 -> {
                // Only the root screen takes no second argument; every other branch passes null in
                // that position. The changed value read above is not forwarded, and each screen
                // gets 0.
                SettingsContent.screen(callback as SettingsRootNavigation, composer as Composer, 0)
                Unit
            }

            1 -> {
                AppearanceContent.screen(callback as AppearanceNavigateUp, null, composer as Composer, 0)
                Unit
            }

            2 -> {
                AudioContent.screen(callback as AudioNavigateUp, null, composer as Composer, 0)
                Unit
            }

            3 -> {
                DecoderContent.screen(callback as DecoderNavigateUp, null, composer as Composer, 0)
                Unit
            }

            4 -> {
                FolderPreferencesContent.screen(callback as FoldersNavigateUp, null, composer as Composer, 0)
                Unit
            }

            5 -> {
                PlayerContent.screen(callback as PlayerNavigateUp, null, composer as Composer, 0)
                Unit
            }

            else -> {
                SubtitleContent.screen(callback as SubtitleNavigateUp, null, composer as Composer, 0)
                Unit
            }
        }
    }
}
