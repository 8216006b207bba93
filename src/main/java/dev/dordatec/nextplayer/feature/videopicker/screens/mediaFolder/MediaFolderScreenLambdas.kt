/*
 * Keeps one Icon composable, the back arrow with the navigate-up string as its description,
 * wrapped once in a ComposableLambda that every use shares.
 */
package dev.dordatec.nextplayer.feature.videopicker.screens.mediaFolder

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import dev.dordatec.nextplayer.core.ui.`R$string`

/** The folder screen's navigate-up icon. */
object MediaFolderScreenLambdas {
    /**
     * The AutoMirrored arrow flips in right-to-left layouts, so it still points back.
     */
    private val body: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Rounded.ArrowBack, stringResource(`R$string`.navigate_up)) }

    @JvmField
    val iconButtonContent: ComposableLambda = composableLambdaInstance(398_117_530, false, body)
}
