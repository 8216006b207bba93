package com.mikepenz.aboutlibraries.ui.compose

import app.dispatch.SwitchedCallable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Text
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import components.AppBarIcons
import dev.dordatec.nextplayer.core.ui.`R$string`
import dev.dordatec.nextplayer.feature.videopicker.screens.media.IconTextButton
import icons.AppIcons
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.ui.compose.m3.HtmlText
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryColors
import androidx.compose.ui.Modifier

class ValueContent(val value: Any?, val kind: Int) : @Composable (Any?) -> Unit {

    // kind selects which merged content block this instance draws.
    @Composable
    override fun invoke(p1: Any?) {
        // kind must match the type of value. 0 needs LibraryColors, 1 a String, 2 a
        // ManagedActivityResultLauncher, and any other value a UriHandler. A mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                // Newlines become <br /> tags. With no licence or no licence text, an empty string
                // is passed.
                val description = (p1 as Library).licenses.firstOrNull()?.licenseContent?.replace("\n", "<br />")
                HtmlText(description ?: "", Modifier, (value as LibraryColors).contentColor)
            }

            1 -> Text(value as String)
            2 -> {
                val description = stringResource(`R$string`.open_local_video)
                IconTextButton(
                    text = description,
                    icon = AppIcons.openLocalVideo,
                    onClick = { SwitchedCallable(value as ManagedActivityResultLauncher<*, *>, 6)() },
                    modifier = null,
                )
            }

            else -> IconButton(
                onClick = { SwitchedCallable(value as UriHandler, 10)() },
                content = AppBarIcons.openLinkIcon,
            )
        }
    }
}
