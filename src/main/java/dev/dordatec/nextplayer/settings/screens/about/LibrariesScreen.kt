/*
 * Shows the app's open-source library list in a full-screen scaffold. The top bar has a title, a
 * back button and one extra action that is given the platform's URI handler.
 */
package dev.dordatec.nextplayer.settings.screens.about

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import app.dispatch.SwitchLambda
import app.ui.components.BoldTextContent
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.ui.compose.ValueContent
import app.ui.components.ScreenComposables
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer
import dev.dordatec.nextplayer.core.ui.`R$string`

/**
 * The open-source licences: the libraries listed in raw/aboutlibraries, under the list [header]
 * adds. Tapping one opens its licence text in a dialog, or its licence's page when it has no text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LibrariesScreen(onNavigateUp: () -> Unit, header: (Any?) -> Any?) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { BoldTextContent(stringResource(`R$string`.about_name)).invoke(currentComposer, 0) },
                navigationIcon = { IconButton(onClick = onNavigateUp) { ScreenComposables.NAVIGATE_UP_ICON.invoke(currentComposer, 0) } },
                actions = { ValueContent(LocalUriHandler.current, 3)(null) },
            )
        },
    ) { padding ->
        val context = LocalContext.current
        // The container gets its library data from the first lambda, which is cast to Libs;
        // anything else makes that cast throw ClassCastException. Its header block runs with the
        // list scope as receiver. That scope is passed on to header as its argument and the result
        // is ignored, so header can add items above the libraries. The scaffold padding keeps the
        // list below the top bar.
        LibrariesContainer({ SwitchLambda(3)(context) as Libs }, Modifier.fillMaxSize().padding(padding), header = { header(this) })
    }
}
