/*
 * Building blocks shared by the settings screens. SettingsScaffold hosts a screen's items in a
 * LazyColumn under a top bar. The switch, clickable and radio rows built here go into that list or
 * into SingleChoiceDialog's list. languages builds language choices from the platform's available
 * locales: it drops locales without a language, keeps one entry per language code, sorts by
 * display name, and puts an empty entry first. languageName turns a stored code back into text.
 */
package dev.dordatec.nextplayer.settings

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.BoldTextContent
import app.ui.components.EllipsisTextContent
import app.ui.components.ScreenComposables
import app.ui.components.IconTitle
import app.ui.components.IconTitleContent
import app.ui.components.SwitchContent
import dev.dordatec.nextplayer.core.ui.`R$string`
import java.util.Locale

/**
 * The view model of a settings screen, made by the activity's view-model factory and kept by the
 * screen's back stack entry.
 */
@Composable
inline fun <reified VM : ViewModel> settingsViewModel(): VM =
    viewModel(factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory)

/**
 * A null onReset leaves the reset action out of the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScaffold(
    title: String,
    onNavigateUp: () -> Unit,
    onReset: (() -> Unit)? = null,
    content: LazyListScope.() -> Unit,
) {
    // The scaffold's padding goes on the list, so the first item starts below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { BoldTextContent(title).invoke(currentComposer, 0) },
                navigationIcon = { IconButton(onClick = onNavigateUp) { ScreenComposables.NAVIGATE_UP_ICON.invoke(currentComposer, 0) } },
                actions = { if (onReset != null) IconButton(onClick = onReset) { ScreenComposables.RESET_ICON.invoke(currentComposer, 0) } },
            )
        },
    ) { padding: PaddingValues ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), content = content)
    }
}

@Composable
fun SwitchPreference(title: String, description: String?, checked: Boolean, onClick: () -> Unit, icon: ImageVector? = null) {
    // The whole row toggles. The new value is dropped and onClick alone decides what changes, so
    // callers flip the setting themselves.
    IconTitle(
        title,
        Modifier.toggleable(value = checked, onValueChange = { onClick() }),
        description,
        icon,
        false,
    ) { SwitchContent(checked, true).invoke(currentComposer, 0) }
}

@Composable
fun ClickablePreference(title: String, description: String?, onClick: () -> Unit, icon: ImageVector? = null) {
    // The whole row is the click target.
    IconTitleContent(title, Modifier.clickable(onClick = onClick), description, icon)
}

/** A dialog listing the choices [content] adds; "done" closes it. */
@Composable
fun SingleChoiceDialog(title: String, onDismiss: () -> Unit, content: LazyListScope.() -> Unit) {
    // Done only calls onDismiss. The dialog applies nothing itself, so each choice takes effect
    // through its item's own onClick.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { ScreenComposables.DONE_LABEL.invoke(currentComposer, 0) } },
        title = { BoldTextContent(title).invoke(currentComposer, 0) },
        text = { LazyColumn(content = content) },
    )
}

@Composable
fun RadioItem(text: String, selected: Boolean, onClick: () -> Unit) {
    // selectable makes the whole row one click target and reports its selected state to
    // accessibility services.
    androidx.compose.foundation.layout.Row(
        Modifier.fillMaxWidth().selectable(selected = selected, onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        // onClick is null, so the button only shows the state and a tap is handled once, by the
        // row.
        RadioButton(selected = selected, onClick = null)
        EllipsisTextContent(text).invoke(currentComposer, 0)
    }
}

/** The languages a track may be tagged with, as (display name, ISO code); the empty code, first, means none preferred. */
fun languages(): List<Pair<String, String>> =
    listOf("" to "") + Locale.getAvailableLocales()
        .filter { it.language.isNotEmpty() }
        .map { it.displayLanguage to it.language }
        .distinctBy { it.second }
        .sortedBy { it.first }

/**
 * The empty code shows the system default label. Other codes are named in the device's current
 * language, and Locale falls back to the code itself when it knows no name for it.
 */
@Composable
fun languageName(code: String): String =
    if (code.isEmpty()) stringResource(`R$string`.system_default) else Locale(code).displayLanguage
