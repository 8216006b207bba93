/*
 * Shows the audio settings list and a dialog for the preferred audio language. Switch rows call
 * the view model's toggles, which change uiState and so recompose this screen; the view model
 * stores each change. AudioLanguageItem draws one radio row from a language list, the collected
 * state and the view model, and calls updatePreferredAudioLanguage when tapped.
 */
package dev.dordatec.nextplayer.settings.screens.audio

import app.dispatch.SwitchedCallable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.mikepenz.aboutlibraries.ui.compose.ThreeValueCallback
import com.mikepenz.aboutlibraries.ui.compose.StateUpdateCallback
import dev.dordatec.nextplayer.core.ui.`R$string`
import dev.dordatec.nextplayer.settings.ClickablePreference
import dev.dordatec.nextplayer.settings.RadioItem
import dev.dordatec.nextplayer.settings.SettingsScaffold
import dev.dordatec.nextplayer.settings.SingleChoiceDialog
import dev.dordatec.nextplayer.settings.SwitchPreference
import dev.dordatec.nextplayer.settings.languageName
import dev.dordatec.nextplayer.settings.languages
import dev.dordatec.nextplayer.settings.settingsViewModel
import kotlinx.coroutines.flow.update

@Composable
fun AudioPreferencesScreen(
    onNavigateUp: () -> Unit,
    viewModel: AudioPreferencesViewModel = settingsViewModel(),
) {
    // Kept as a State as well as delegated, because the dialog is handed the State object itself
    // rather than a snapshot value.
    val uiState = viewModel.uiState.collectAsState()
    val state by uiState
    // Typed Any? and checked with == true, so only a Boolean true opens the dialog. Any other
    // value, false or null included, keeps it shut.
    val showLanguageDialog = remember { mutableStateOf<Any?>(false) }
    SettingsScaffold(
        title = stringResource(`R$string`.audio),
        onNavigateUp = onNavigateUp,
        onReset = { SwitchedCallable(viewModel, 8)() },
    ) {
        item {
            ClickablePreference(stringResource(`R$string`.preferred_audio_lang), languageName(state.preferredAudioLanguage), StateUpdateCallback(showLanguageDialog, 16))
        }
        item { SwitchPreference(stringResource(`R$string`.require_audio_focus), stringResource(`R$string`.require_audio_focus_desc), state.requireAudioFocus, viewModel::toggleRequireAudioFocus) }
        item { SwitchPreference(stringResource(`R$string`.pause_on_headset_disconnect), stringResource(`R$string`.pause_on_headset_disconnect_desc), state.pauseOnHeadsetDisconnect, viewModel::togglePauseOnHeadsetDisconnect) }
        item { SwitchPreference(stringResource(`R$string`.system_volume_panel), stringResource(`R$string`.system_volume_panel_desc), state.showSystemVolumePanel, viewModel::toggleShowSystemVolumePanel) }
        item { SwitchPreference(stringResource(`R$string`.volume_boost), stringResource(`R$string`.volume_boost_desc), state.enableVolumeBoost, viewModel::toggleEnableVolumeBoost) }
    }
    if (showLanguageDialog.value == true) {
        // The language list is built once while the dialog is shown. It is rebuilt on the next
        // opening, because a remember inside this if leaves composition along with the dialog.
        val languages = remember { languages() }
        SingleChoiceDialog(stringResource(`R$string`.preferred_audio_lang), StateUpdateCallback(showLanguageDialog, 14), ThreeValueCallback(languages, 2, uiState, viewModel))
    }
}

/** One language of the preferred-audio-language list, chosen when tapped. */
class AudioLanguageItem(
    private val languages: List<*>,
    private val state: State<*>,
    private val viewModel: AudioPreferencesViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Each list element must be a Pair whose second value is the language code; any other
        // shape throws ClassCastException.
        val code = (languages[index] as Pair<*, *>).second as String
        // Marked when the code equals the stored choice; the state must hold an AudioState. A tap
        // only stores the code and does not itself close the dialog.
        RadioItem(languageName(code), (state.value as AudioState).preferredAudioLanguage == code) {
            viewModel.updatePreferredAudioLanguage(code)
        }
    }
}
