/*
 * Shows a single-line title in titleLarge style with the font size forced to 20 sp, colored
 * through dimmedColor from the current content color and the dimmed flag.
 */
package app.ui.components

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun TitleTextContent(text: String, dimmed: Boolean) {
    val textSize = 20
    Text(
        text = text,
        style = MaterialTheme.typography.titleLarge.copy(fontSize = textSize.sp),
        color = dimmedColor(LocalContentColor.current, dimmed),
        maxLines = 1
    )
}
