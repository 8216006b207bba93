/*
 * Shows the player switches. Each one reads a field of the view model's stored player preferences
 * and, on a tap, asks the view model to store that field flipped. The screen holds no state of its
 * own: a switch moves only when the repository's new value comes back through the preferences
 * flow.
 */
package dev.dordatec.nextplayer.settings.screens.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import dev.dordatec.nextplayer.core.ui.`R$string`
import dev.dordatec.nextplayer.settings.SettingsScaffold
import dev.dordatec.nextplayer.settings.SwitchPreference
import dev.dordatec.nextplayer.settings.settingsViewModel

@Composable
fun PlayerPreferencesScreen(
    onNavigateUp: () -> Unit,
    viewModel: PlayerPreferencesViewModel = settingsViewModel(),
) {
    // Until the repository gives its first value, this shows the PlayerPreferences() defaults,
    // which are the view model's initial value.
    val preferences by viewModel.preferences.collectAsState()
    SettingsScaffold(title = stringResource(`R$string`.player_name), onNavigateUp = onNavigateUp) {
        // The flip is computed inside the change lambda from the preferences the repository update
        // passes in, not from the value shown. For example, a stored resume of false becomes true
        // even if the screen has not caught up yet.
        item { SwitchPreference(stringResource(`R$string`.resume), stringResource(`R$string`.resume_description), preferences.resume, { viewModel.update { it.copy(resume = !it.resume) } }) }
        item {
            SwitchPreference(stringResource(`R$string`.remember_brightness_level), stringResource(`R$string`.remember_brightness_level_description), preferences.rememberBrightness, {
                viewModel.update { it.copy(rememberBrightness = !it.rememberBrightness) }
            })
        }
        item {
            SwitchPreference(stringResource(`R$string`.remember_selections), stringResource(`R$string`.remember_selections_description), preferences.rememberSelections, {
                viewModel.update { it.copy(rememberSelections = !it.rememberSelections) }
            })
        }
        item { SwitchPreference(stringResource(`R$string`.seek_gesture), stringResource(`R$string`.seek_gesture_description), preferences.useSeekControls, { viewModel.update { it.copy(useSeekControls = !it.useSeekControls) } }) }
        item { SwitchPreference(stringResource(`R$string`.swipe_gesture), stringResource(`R$string`.swipe_gesture_description), preferences.useSwipeControls, { viewModel.update { it.copy(useSwipeControls = !it.useSwipeControls) } }) }
        item { SwitchPreference(stringResource(`R$string`.zoom_gesture), stringResource(`R$string`.zoom_gesture_description), preferences.useZoomControls, { viewModel.update { it.copy(useZoomControls = !it.useZoomControls) } }) }
        item { SwitchPreference(stringResource(`R$string`.autoplay_settings), stringResource(`R$string`.autoplay_settings_description), preferences.autoplay, { viewModel.update { it.copy(autoplay = !it.autoplay) } }) }
        // Same pattern as the rows above: each lambda copies the preferences with one field
        // negated.
        item { SwitchPreference(stringResource(`R$string`.pip_settings), stringResource(`R$string`.pip_settings_description), preferences.autoPip, { viewModel.update { it.copy(autoPip = !it.autoPip) } }) }
    }
}
