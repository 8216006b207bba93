/*
 * Keeps one shared composable lambda that draws the done label, and ActionButtons reuses it for
 * both button styles.
 */
package buttonlabels

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import dev.dordatec.nextplayer.core.ui.`R$string`

/** The label of a confirm Button: done. */
object ButtonLabels {
    private val body: @Composable () -> Unit = { Text(stringResource(`R$string`.done)) }

    /**
     * The key stays fixed so the lambda keeps its group identity across recompositions, and false
     * marks the lambda as untracked.
     */
    @JvmField
    val label: ComposableLambda = composableLambdaInstance(-1_874_204_113, false, body)
}
