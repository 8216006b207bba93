/*
 * Renders one of two screens that each need an extra argument, in the same invoke shape as
 * AnimatedRouteScreen. The scope, back stack entry and changed flags are only cast, and the
 * composer goes to the screen with 0 as the flags. Besides the callback, each screen receives arg
 * cast to the form it expects.
 */
package navigation.routes

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.navigation.actions.AboutNavigateUp
import app.navigation.actions.MediaLibraryNavigateUp
import app.navigation.actions.LibrariesHeader
import dev.dordatec.nextplayer.settings.screens.medialibrary.MediaLibraryPreferencesContent
import app.navigation.actions.DescriptorBuilderLambda

/**
 * The kind and arg must match: kind 0 calls arg with no arguments, and every other kind treats it
 * as a one-argument function cast to LibrariesHeader.
 */
class AnimatedRouteWithArgScreen(
    reference: () -> Unit,
    @JvmField val arg: Function<*>,
    // Selects which screen this route shows.
    @JvmField val kind: Int
) : Function4<Any, Any, Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val callback: () -> Any? = reference as () -> Any?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animatedVisibilityScope: Any,
        navBackStackEntry: Any,
        composer: Any,
        changed: Any
    ): Any {
        (animatedVisibilityScope as AnimatedVisibilityScope)
        (navBackStackEntry as NavBackStackEntry)
        (changed as Number).toInt()
        // Only kind 0 shows media library preferences; 1, 2 or any other value goes to
        // DescriptorBuilderLambda's screen, with callback cast to AboutNavigateUp.
        when (kind) {
            0 -> {
                MediaLibraryPreferencesContent.screen(
                    callback as MediaLibraryNavigateUp,
                    arg as () -> Any?,
                    null,
                    composer as Composer,
                    0
                )
                Unit
            }

            else -> {
                // arg passes through two casts, first to a one-argument function and then to
                // LibrariesHeader; a failure at either one throws ClassCastException.
                DescriptorBuilderLambda.screen(
                    callback as AboutNavigateUp,
                    (arg as (Any?) -> Any?) as LibrariesHeader,
                    composer as Composer,
                    0
                )
                Unit
            }
        }
        // The when is used as a statement here, so Unit is returned whichever branch ran.
        return Unit
    }
}
