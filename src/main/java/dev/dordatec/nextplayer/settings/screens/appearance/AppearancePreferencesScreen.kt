/*
 * Shows the appearance settings list and a dialog for choosing the dark theme, both driven by the
 * view model's uiState. The screen reads that state through collectAsState, so each change the
 * view model makes recomposes it. Every switch and radio tap goes back to the view model, which
 * stores it. The dialog's open flag lives only in this composition, not in the view model.
 */
package dev.dordatec.nextplayer.settings.screens.appearance

import app.dispatch.SwitchedCallable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import dev.dordatec.nextplayer.core.model.ThemeConfig
import dev.dordatec.nextplayer.core.ui.`R$string`
import dev.dordatec.nextplayer.settings.ClickablePreference
import dev.dordatec.nextplayer.settings.RadioItem
import dev.dordatec.nextplayer.settings.SettingsScaffold
import dev.dordatec.nextplayer.settings.SingleChoiceDialog
import dev.dordatec.nextplayer.settings.SwitchPreference
import dev.dordatec.nextplayer.settings.settingsViewModel
import kotlinx.coroutines.flow.update

@Composable
fun AppearancePreferencesScreen(
    onNavigateUp: () -> Unit,
    viewModel: AppearancePreferencesViewModel = settingsViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val showThemeDialog = remember { mutableStateOf(false) }
    // Labels for both the summary and the dialog. Every ThemeConfig entry needs a key here: the
    // dialog's getValue throws NoSuchElementException for a missing key, while the summary's plain
    // lookup just gives null.
    val themeNames = mapOf(
        ThemeConfig.SYSTEM to stringResource(`R$string`.system_default),
        ThemeConfig.OFF to stringResource(`R$string`.off),
        ThemeConfig.ON to stringResource(`R$string`.on),
    )
    SettingsScaffold(
        title = stringResource(`R$string`.appearance_name),
        onNavigateUp = onNavigateUp,
        onReset = { SwitchedCallable(viewModel, 7)() },
    ) {
        item { ClickablePreference(stringResource(`R$string`.dark_theme), themeNames[state.themeConfig], { showThemeDialog.value = true }) }
        item {
            SwitchPreference(
                stringResource(`R$string`.dynamic_theme),
                stringResource(`R$string`.dynamic_theme_description),
                state.useDynamicColors,
                viewModel::toggleUseDynamicColors,
            )
        }
        item {
            SwitchPreference(
                stringResource(`R$string`.high_contrast_dark_theme),
                stringResource(`R$string`.high_contrast_dark_theme_desc),
                state.useHighContrastDarkTheme,
                viewModel::toggleUseHighContrastDarkTheme,
            )
        }
    }
    if (showThemeDialog.value) {
        SingleChoiceDialog(stringResource(`R$string`.dark_theme), { showThemeDialog.value = false }) {
            // One radio per ThemeConfig entry, marked when it equals the current theme. A tap
            // stores the choice and closes the dialog in the same step.
            ThemeConfig.entries.forEach { config ->
                item { RadioItem(themeNames.getValue(config), state.themeConfig == config) { viewModel.updateThemeConfig(config); showThemeDialog.value = false } }
            }
        }
    }
}
