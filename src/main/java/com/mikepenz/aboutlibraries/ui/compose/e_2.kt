package com.mikepenz.aboutlibraries.ui.compose

import app.dispatch.SwitchedCallable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.Text
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import components.AppBarIcons
import dev.dordatec.nextplayer.core.ui.R
import dev.dordatec.nextplayer.feature.videopicker.screens.media.IconTextButton
import icons.AppIcons
import libraries.LibraryItem

class e_2(val e: Any?, val c: Int) : @Composable (Any?) -> Unit {

    // c selects which merged content block this instance draws.
    @Composable
    override fun invoke(p1: Any?) {
        // c must match the type of e. 0 needs an i_2, 1 a String, 2 a
        // ManagedActivityResultLauncher, and any other value a UriHandler. A mismatch throws
        // ClassCastException.
        when (c) {
            0 -> {
                // Newlines become <br /> tags. With no version or no description, an empty string
                // is passed.
                val description = (p1 as LibraryItem).versions.firstOrNull()?.description?.replace("\n", "<br />")
                a(description ?: "", null, (e as i_2).b)
            }

            1 -> Text(e as String)
            2 -> {
                val description = stringResource(R.string.open_local_video)
                IconTextButton(
                    text = description,
                    icon = AppIcons.openLocalVideo,
                    onClick = SwitchedCallable(e as ManagedActivityResultLauncher<*, *>, 6),
                    modifier = null,
                )
            }

            else -> IconButton(
                onClick = SwitchedCallable(e as UriHandler, 10),
                content = AppBarIcons.openLinkIcon,
            )
        }
    }
}
