package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Check
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The app's icons.
 */
object AppIcons {
    @JvmField
    val openLocalVideo: ImageVector = Icons.Rounded.Add

    /** The check mark a checked switch shows in its thumb. */
    @JvmField
    val switchThumb: ImageVector = Icons.Rounded.Check
}
