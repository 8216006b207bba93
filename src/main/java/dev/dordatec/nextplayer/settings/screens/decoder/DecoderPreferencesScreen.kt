/*
 * Shows the decoder-priority setting and, when it is tapped, a single-choice dialog over every
 * DecoderPriority entry. The choice is read from the view model's uiState and written through
 * updateDecoderPriority. The dialog's open flag lives only in this composition.
 */
package dev.dordatec.nextplayer.settings.screens.decoder

import app.dispatch.SwitchedCallable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import dev.dordatec.nextplayer.core.model.DecoderPriority
import dev.dordatec.nextplayer.core.ui.`R$string`
import dev.dordatec.nextplayer.settings.ClickablePreference
import dev.dordatec.nextplayer.settings.RadioItem
import dev.dordatec.nextplayer.settings.SettingsScaffold
import dev.dordatec.nextplayer.settings.SingleChoiceDialog
import dev.dordatec.nextplayer.settings.settingsViewModel
import kotlinx.coroutines.flow.update

@Composable
fun DecoderPreferencesScreen(
    onNavigateUp: () -> Unit,
    viewModel: DecoderPreferencesViewModel = settingsViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val showPriorityDialog = remember { mutableStateOf(false) }
    // Every DecoderPriority entry must have a label here, because the dialog uses getValue, which
    // throws NoSuchElementException for a missing key.
    val priorityNames = mapOf(
        DecoderPriority.PREFER_DEVICE to stringResource(`R$string`.prefer_device_decoders),
        DecoderPriority.PREFER_APP to stringResource(`R$string`.prefer_app_decoders),
        DecoderPriority.DEVICE_ONLY to stringResource(`R$string`.device_decoders_only),
    )
    SettingsScaffold(
        title = stringResource(`R$string`.decoder),
        onNavigateUp = onNavigateUp,
        onReset = { SwitchedCallable(viewModel, 9)() },
    ) {
        item {
            ClickablePreference(stringResource(`R$string`.decoder_priority), priorityNames[state.decoderPriority], { showPriorityDialog.value = true })
        }
    }
    // The dialog is part of the composition only while the flag is true; clearing the flag removes
    // it.
    if (showPriorityDialog.value) {
        SingleChoiceDialog(stringResource(`R$string`.decoder_priority), { showPriorityDialog.value = false }) {
            // One radio per entry, marked when it equals the current priority. A tap stores the
            // choice, then closes the dialog by clearing the flag.
            DecoderPriority.entries.forEach { priority ->
                item { RadioItem(priorityNames.getValue(priority), state.decoderPriority == priority) { viewModel.updateDecoderPriority(priority); showPriorityDialog.value = false } }
            }
        }
    }
}
