/*
 * Shows the subtitle settings and at most one of three choice dialogs, for language, text encoding
 * and font. A remembered dialog state holds null or a SubtitleDialog value and picks which dialog
 * composes; rows set it, and each dialog gets the close callback. Switches and the font radios
 * call the view model's update with a copy-and-flip lambda. SubtitleLanguageItem and CharsetItem
 * each draw one radio row from a list, the collected preferences State and the view model, and
 * call its language or encoding update methods.
 */
package dev.dordatec.nextplayer.settings.screens.subtitle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.google.common.util.concurrent.CommonUtils
import com.mikepenz.aboutlibraries.ui.compose.ThreeValueCallback
import com.mikepenz.aboutlibraries.ui.compose.StateUpdateCallback
import dev.dordatec.nextplayer.core.model.PlayerPreferences
import dev.dordatec.nextplayer.core.ui.`R$string`
import dev.dordatec.nextplayer.settings.ClickablePreference
import dev.dordatec.nextplayer.settings.RadioItem
import dev.dordatec.nextplayer.settings.SettingsScaffold
import dev.dordatec.nextplayer.settings.SingleChoiceDialog
import dev.dordatec.nextplayer.settings.SwitchPreference
import dev.dordatec.nextplayer.settings.languageName
import dev.dordatec.nextplayer.settings.languages
import dev.dordatec.nextplayer.settings.settingsViewModel
import model.Font
import java.nio.charset.Charset

/**
 * The when below composes a dialog only for these values; null or anything else shows none.
 */
private enum class SubtitleDialog { LANGUAGE, ENCODING, FONT }

@Composable
fun SubtitlePreferencesScreen(
    onNavigateUp: () -> Unit,
    viewModel: SubtitlePreferencesViewModel = settingsViewModel(),
) {
    // Kept as a State as well as delegated, because the language and encoding dialogs are handed
    // the State object itself.
    val uiState = viewModel.preferences.collectAsState()
    val preferences by uiState
    val dialog = remember { mutableStateOf<Any?>(null) }
    SettingsScaffold(title = stringResource(`R$string`.subtitle), onNavigateUp = onNavigateUp) {
        item {
            ClickablePreference(stringResource(`R$string`.preferred_subtitle_lang), languageName(preferences.preferredSubtitleLanguage), { dialog.value = SubtitleDialog.LANGUAGE })
        }
        item {
            ClickablePreference(stringResource(`R$string`.subtitle_text_encoding), encodingName(preferences.subtitleTextEncoding), { dialog.value = SubtitleDialog.ENCODING })
        }
        item { ClickablePreference(stringResource(`R$string`.subtitle_font), with(CommonUtils) { preferences.subtitleFont.label() }, { dialog.value = SubtitleDialog.FONT }) }
        item { SwitchPreference(stringResource(`R$string`.subtitle_text_bold), stringResource(`R$string`.subtitle_text_bold_desc), preferences.subtitleTextBold, { viewModel.update { it.copy(subtitleTextBold = !it.subtitleTextBold) } }) }
        item { SwitchPreference(stringResource(`R$string`.subtitle_background), stringResource(`R$string`.subtitle_background_desc), preferences.subtitleBackground, { viewModel.update { it.copy(subtitleBackground = !it.subtitleBackground) } }) }
        item { SwitchPreference(stringResource(`R$string`.embedded_styles), stringResource(`R$string`.embedded_styles_desc), preferences.applyEmbeddedStyles, { viewModel.update { it.copy(applyEmbeddedStyles = !it.applyEmbeddedStyles) } }) }
        item {
            SwitchPreference(stringResource(`R$string`.system_caption_style), stringResource(`R$string`.system_caption_style_desc), preferences.useSystemCaptionStyle, {
                viewModel.update { it.copy(useSystemCaptionStyle = !it.useSystemCaptionStyle) }
            })
        }
    }
    val close = StateUpdateCallback(dialog, 0)
    when (dialog.value) {
        SubtitleDialog.LANGUAGE -> {
            // Built once per opening, because a remember inside this branch is dropped when the
            // dialog closes.
            val languages = remember { languages() }
            SingleChoiceDialog(stringResource(`R$string`.preferred_subtitle_lang), close, ThreeValueCallback(languages, 4, uiState, viewModel))
        }
        SubtitleDialog.ENCODING -> {
            // The empty name goes first and shows as the auto label. The rest are the platform's
            // charset names, which availableCharsets returns sorted by canonical name.
            val charsets = remember { arrayOf("") + Charset.availableCharsets().keys }
            SingleChoiceDialog(stringResource(`R$string`.subtitle_text_encoding), close, ThreeValueCallback(charsets, 5, uiState, viewModel))
        }
        SubtitleDialog.FONT -> SingleChoiceDialog(stringResource(`R$string`.subtitle_font), close) {
            // One radio per Font entry, marked when it equals the stored font. A tap stores the
            // font and then invokes close.
            Font.entries.forEach { font ->
                item { RadioItem(with(CommonUtils) { font.label() }, preferences.subtitleFont == font) { viewModel.update { it.copy(subtitleFont = font) }; close() } }
            }
        }
        else -> Unit
    }
}

/**
 * An empty encoding shows as the auto label; any other is shown as its own name, so UTF-8 stays
 * UTF-8.
 */
@Composable
private fun encodingName(encoding: String) = encoding.ifEmpty { stringResource(`R$string`.auto) }

/** One language of the preferred-subtitle-language list, chosen when tapped. */
class SubtitleLanguageItem(
    private val languages: List<*>,
    private val state: State<*>,
    private val viewModel: SubtitlePreferencesViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Each element must be a Pair whose second value is a String language code, and the state
        // must hold PlayerPreferences, or the casts throw ClassCastException.
        val code = (languages[index] as Pair<*, *>).second as String
        // Marked when the code equals the stored preferredSubtitleLanguage. The tap only stores
        // the code and does not itself close the dialog.
        RadioItem(languageName(code), (state.value as PlayerPreferences).preferredSubtitleLanguage == code) {
            viewModel.updatePreferredSubtitleLanguage(code)
        }
    }
}

/** One character set of the subtitle encoding list (the empty name: detect it), chosen when tapped. */
class CharsetItem(
    private val charsets: Array<String>,
    private val state: State<*>,
    private val viewModel: SubtitlePreferencesViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An empty name shows as the auto label and, when chosen, is stored as the empty string.
        val charset = charsets[index]
        // Marked when the name equals the stored subtitleTextEncoding, so when the stored value is
        // empty, the empty entry is the one marked.
        RadioItem(encodingName(charset), (state.value as PlayerPreferences).subtitleTextEncoding == charset) {
            viewModel.updateSubtitleTextEncoding(charset)
        }
    }
}
