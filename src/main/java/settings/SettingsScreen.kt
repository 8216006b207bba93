/*
 * Lists the seven settings sections inside a scaffold titled with the settings string, whose up
 * action calls onNavigateUp; each row shows a title and a description from string resources and,
 * when clicked, passes its route to onItemClick.
 */
package settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.navigation.SettingsRoutes
import dev.dordatec.nextplayer.core.ui.`R$string`
import dev.dordatec.nextplayer.settings.ClickablePreference
import dev.dordatec.nextplayer.settings.SettingsScaffold

/** The settings root: one entry per settings screen, opened by its route. */
@Composable
fun SettingsScreen(onNavigateUp: () -> Unit, onItemClick: (String) -> Unit) {
    SettingsScaffold(title = stringResource(`R$string`.settings), onNavigateUp = onNavigateUp) {
        // Each triple holds a title resource, a description resource and the route to open.
        val entries = listOf(
            Triple(`R$string`.appearance_name, `R$string`.appearance_description, SettingsRoutes.APPEARANCE),
            Triple(`R$string`.media_library, `R$string`.media_library_description, SettingsRoutes.MEDIA_LIBRARY),
            Triple(`R$string`.player_name, `R$string`.player_description, SettingsRoutes.PLAYER),
            Triple(`R$string`.decoder, `R$string`.decoder_desc, SettingsRoutes.DECODER),
            Triple(`R$string`.audio, `R$string`.audio_desc, SettingsRoutes.AUDIO),
            Triple(`R$string`.subtitle, `R$string`.subtitle_desc, SettingsRoutes.SUBTITLE),
            Triple(`R$string`.about_name, `R$string`.about_description, SettingsRoutes.ABOUT),
        )
        // Each entry becomes one item in list order, and each row's click captures that entry's
        // route.
        entries.forEach { (title, description, route) ->
            item { ClickablePreference(stringResource(title), stringResource(description), { onItemClick(route) }) }
        }
    }
}
