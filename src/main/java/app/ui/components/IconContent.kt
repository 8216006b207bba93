/*
 * Draws an optional decorative icon at 24 dp with 8 dp padding on each side, tinted by passing the
 * theme's secondary color and the dimmed flag to dimmedColor.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun IconContent(icon: ImageVector?, dimmed: Boolean) {
    // A null icon emits nothing and takes no space.
    icon?.let {
        Icon(
            imageVector = it,
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(24.dp),
            tint = dimmedColor(
                MaterialTheme.colorScheme.secondary,
                dimmed
            )
        )
    }
}
