package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.dordatec.nextplayer.core.ui.`R$string`

/** The colour of an item's text or icon, faded while the item is disabled. */
fun dimmedColor(color: Color, dimmed: Boolean): Color = if (dimmed) color.copy(alpha = 0.38f) else color

/** A settings row: optional icon, title over subtitle, and optional trailing content at the end. */
@Composable
fun IconTitle(
    title: String,
    modifier: Modifier,
    subtitle: String?,
    icon: ImageVector?,
    dimmed: Boolean,
    trailing: (@Composable () -> Unit)?,
) {
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        IconContent(icon, dimmed)
        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
            TitleTextContent(title, dimmed)
            BodyTextContent(subtitle, dimmed)
        }
        trailing?.invoke()
    }
}

object ListItems {
    /**
     * A row whose text part runs [onFirstAction] and whose switch, behind a divider, runs
     * [onSecondAction]; either may be null.
     */
    @JvmStatic
    @Composable
    fun ListItem(
        title: String,
        subtitle: String?,
        icon: ImageVector?,
        enabled: Boolean,
        checked: Boolean,
        onFirstAction: (() -> Unit)?,
        onSecondAction: (() -> Unit)?,
    ) {
        IconTitle(title, Modifier.clickable(enabled && onFirstAction != null) { onFirstAction?.invoke() }, subtitle, icon, !enabled) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                VerticalDivider(Modifier.height(32.dp).padding(end = 16.dp))
                val onChecked = onSecondAction?.let { action -> ActionLambda(object : () -> Any { override fun invoke(): Any = action() }, 0) }
                SwitchComponents.SwitchWithIcon(checked, onChecked, Modifier, enabled, null, currentComposer, 0)
            }
        }
    }
}

/** Bodies of the shared composable lambdas (ScreenComposables, SharedComposables). */
object ComposableBodies {
    /** The navigate-up arrow of a top bar. */
    @JvmField
    val NAVIGATE_UP_ICON: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Rounded.ArrowBack, stringResource(`R$string`.navigate_up)) }

    /** The reset-to-defaults icon of a top bar. */
    @JvmField
    val RESET_ICON: @Composable () -> Unit = { Icon(Icons.Rounded.Refresh, stringResource(`R$string`.default_name)) }

    /** The label of the button that closes a choice dialog. */
    @JvmField
    val DONE_LABEL: @Composable () -> Unit = { Text(stringResource(`R$string`.done)) }

    /** The label of a dialog's confirm button. */
    @JvmField
    val OKAY_LABEL: @Composable () -> Unit = { Text(stringResource(`R$string`.okay)) }

    /** The label of a dialog's cancel button. */
    @JvmField
    val CANCEL_LABEL: @Composable () -> Unit = { Text(stringResource(`R$string`.cancel)) }
}
