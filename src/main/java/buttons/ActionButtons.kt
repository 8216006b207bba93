package buttons

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import buttonlabels.ButtonLabels
import dev.dordatec.nextplayer.core.ui.`R$string`

/** The dialogs' confirm and dismiss buttons. */
object ActionButtons {
    /** The confirm button (labelled done); [outlined] draws it with an outline instead of filled. */
    @JvmStatic
    @Composable
    fun ActionButton(modifier: Modifier?, onClick: () -> Unit, outlined: Boolean) {
        if (outlined) {
            OutlinedButton(onClick, modifier ?: Modifier, content = { ButtonLabels.label.invoke(currentComposer, 0) })
        } else {
            Button(onClick, modifier ?: Modifier, content = { ButtonLabels.label.invoke(currentComposer, 0) })
        }
    }

    /** The dismiss button (labelled cancel). */
    @JvmStatic
    @Composable
    fun SecondaryActionButton(onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true) {
        TextButton(onClick, modifier ?: Modifier, enabled) { Text(stringResource(`R$string`.cancel)) }
    }
}
