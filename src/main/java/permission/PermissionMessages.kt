/*
 * Two centred full-screen prompts share one column layout: one explains a permission and passes
 * its button click to the caller, the other explains a refusal and opens this app's system
 * settings page.
 */
package permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dev.dordatec.nextplayer.core.ui.`R$string`

/**
 * Says why a permission is needed, with a button that asks for it.
 */
@Composable
fun PermissionRequestMessage(message: String, title: String?, onGrantPermissionClick: () -> Unit) {
    MessageColumn {
        // A null title is skipped, leaving the message as the first line.
        if (title != null) Text(text = title, style = MaterialTheme.typography.titleMedium)
        Text(text = message, textAlign = TextAlign.Center)
        Button(onClick = onGrantPermissionClick) { Text(stringResource(`R$string`.grant_permission)) }
    }
}

/**
 * Says that a permission was refused, with a button that opens the app's system settings.
 */
@Composable
fun PermissionSettingsMessage(message: String) {
    // Read during composition, because the click lambda runs outside it and cannot read
    // composition locals.
    val context = LocalContext.current
    MessageColumn {
        Text(text = message, textAlign = TextAlign.Center)
        // The package URI selects this app's details page; FLAG_ACTIVITY_NEW_TASK lets the start
        // work from a context that is not an activity.
        Button(onClick = {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }) { Text(stringResource(`R$string`.open_settings)) }
    }
}

@Composable
private fun MessageColumn(content: @Composable () -> Unit) {
    // Fills the screen with 16 dp padding, spaces children 16 dp apart and centres them both ways.
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) { content() }
}
