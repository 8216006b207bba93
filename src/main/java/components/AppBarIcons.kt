package components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object AppBarIcons {
    /** The icon of an app bar button that opens a page outside the app. */
    val openLinkIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Rounded.ExitToApp, "Source") }
}
