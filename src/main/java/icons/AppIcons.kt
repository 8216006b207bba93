package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.ui.graphics.vector.ImageVector

object AppIcons {
    /** The check mark a checked switch shows in its thumb. */
    @JvmField
    val switchThumb: ImageVector = Icons.Rounded.Check
}
