/*
 * Keeps one Icon composable, the Menu icon with the quick settings string as its description,
 * wrapped once in a ComposableLambda that every use shares.
 */
package dev.dordatec.nextplayer.feature.videopicker.screens.media

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import dev.dordatec.nextplayer.core.ui.`R$string`

/** The picker's top bar icon that opens the quick settings. */
object MediaScreenLambdas {
    private val body: @Composable () -> Unit = { Icon(Icons.Rounded.Menu, stringResource(`R$string`.quick_settings)) }

    @JvmField
    val iconButtonContent: ComposableLambda = composableLambdaInstance(-712_339_052, false, body)
}
