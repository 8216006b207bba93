/*
 * Keeps a single Text composable, showing the okay string, wrapped once in a ComposableLambda so
 * that each use shares the same object.
 */
package dev.dordatec.nextplayer.feature.videopicker.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import dev.dordatec.nextplayer.core.ui.`R$string`

/** The picker dialogs' TextButton label: okay. */
object VideoPickerLambdas {
    private val body: @Composable () -> Unit = { Text(stringResource(`R$string`.okay)) }

    @JvmField
    val textButtonContent: ComposableLambda = composableLambdaInstance(1_530_722_404, false, body)
}
