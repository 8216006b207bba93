/*
 * Shows optional body text in bodyMedium style, clipped to two lines with an ellipsis and colored
 * through dimmedColor from the current content color and the dimmed flag.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun BodyTextContent(text: String?, dimmed: Boolean) {
    // Null text emits nothing, not even the top padding.
    text?.let {
        Text(
            text = it,
            style = MaterialTheme.typography.bodyMedium,
            color = dimmedColor(LocalContentColor.current, dimmed),
            modifier = Modifier.padding(top = 2.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
