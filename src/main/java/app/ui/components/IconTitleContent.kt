/*
 * Forwards every argument unchanged and in the same order to IconTitle, giving callers defaults of
 * no subtitle, no icon, unselected and no trailing content.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun IconTitleContent(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    trailing: (@Composable (() -> Unit))? = null
) {
    IconTitle(title, modifier, subtitle, icon, selected, trailing)
}
