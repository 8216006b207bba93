/*
 * Packs thirteen unrelated one-argument lambdas into one class, picked by kind. Kinds 0 to 2
 * configure navigation options, 3 builds an HTTP request, 4 and 5 configure Json, and 6 and 7 cast
 * their input and return Unit. Kinds 8 and 9 build screen transitions that use a kind 10 instance
 * as their offset function, 11 parses a Funding entry, and any other value sets a navigation
 * argument type. Each case casts input to the type it needs, so a mismatched input throws
 * ClassCastException.
 */
package navigation.routes

import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import com.mikepenz.aboutlibraries.entity.Funding
import kotlinx.serialization.json.JsonBuilder
import dev.dordatec.nextplayer.core.datastore.serializer.ApplicationPreferencesSerializer
import dev.dordatec.nextplayer.core.datastore.serializer.PlayerPreferencesSerializer
import io.legado.app.lib.permission.PermissionActivity
import okhttp3.Request
import org.json.JSONObject

class NavOptionsLambda(
    // Selects which lambda body runs.
    @JvmField val kind: Int
) : Function1<Any, Any> {

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(input: Any): Any {
        return when (kind) {
            // launchSingleTop keeps a second copy of the destination from being pushed when it is
            // already on top of the back stack; kinds 0, 1 and 2 do the same thing.
            0 -> {
                (input as NavOptionsBuilder).launchSingleTop = true
                Unit
            }

            1 -> {
                (input as NavOptionsBuilder).launchSingleTop = true
                Unit
            }

            2 -> {
                (input as NavOptionsBuilder).launchSingleTop = true
                Unit
            }

            3 -> {
                (input as Request.Builder).url("https://api.github.com/repos/example-owner/example-app/releases/latest")
                Unit
            }

            // Kinds 4 and 5 differ only in the serializer object they read; both make the Json
            // instance skip unknown keys instead of failing on them.
            4 -> {
                val builder = input as JsonBuilder
                val serializer = ApplicationPreferencesSerializer
                builder.ignoreUnknownKeys = true
                Unit
            }

            5 -> {
                val builder = input as JsonBuilder
                val serializer = PlayerPreferencesSerializer
                builder.ignoreUnknownKeys = true
                Unit
            }

            6 -> {
                (input as OnBackPressedCallback)
                val code = PermissionActivity.code
                Unit
            }

            7 -> {
                (input as SemanticsPropertyReceiver)
                Unit
            }

            8 -> {
                (input as AnimatedContentTransitionScope<*>)
                // Enter: the content starts one full width to the right, because the kind 10
                // offset returns the width unchanged. It slides in over 220 ms after a 90 ms delay
                // while fading in from alpha 0.
                slideInHorizontally(tween(220, delayMillis = 90), NavOptionsLambda(10) as (Int) -> Int)
                    .plus(fadeIn(tween(220, delayMillis = 90), 0.0f))
            }

            9 -> {
                (input as AnimatedContentTransitionScope<*>)
                // Exit: the content slides right by its full width and fades to alpha 0 over 220
                // ms with no delay.
                slideOutHorizontally(tween(220, delayMillis = 0), NavOptionsLambda(10) as (Int) -> Int)
                    .plus(fadeOut(tween(220, delayMillis = 0), 0.0f))
            }

            10 -> {
                // Identity on Int: given a width of 1080 it returns 1080, which the transitions
                // above use as the full-width offset.
                input as Int
            }

            11 -> {
                (input as JSONObject).run {
                    // JSONObject.getString throws JSONException when "platform" or "url" is
                    // missing, so an incomplete entry never becomes a Funding.
                    Funding(
                        getString("platform"),
                        getString("url")
                    )
                }
            }

            else -> {
                (input as NavArgumentBuilder).type = NavType.StringType
                Unit
            }
        }
    }
}
