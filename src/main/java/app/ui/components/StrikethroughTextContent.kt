/*
 * Shows optional text in bodyMedium style, clipped to two lines with an ellipsis and drawn with a
 * line through it when strikethrough is true; null text emits nothing.
 */
package app.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun StrikethroughTextContent(
    text: String?,
    strikethrough: Boolean
) {
    text?.let {
        Text(
            text = it,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium.copy(
                textDecoration = if (strikethrough) {
                    TextDecoration.LineThrough
                } else {
                    TextDecoration.None
                }
            )
        )
    }
}
