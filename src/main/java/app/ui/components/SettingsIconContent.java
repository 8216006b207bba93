/*
 * Stateless composable body that draws the rounded Settings icon, described as "Settings". Its
 * single instance backs ScreenComposables.SETTINGS_ICON, which PlaceholderLambdas uses as
 * icon-button content.
 */
package app.ui.components;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.SettingsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class SettingsIconContent implements kotlin.jvm.functions.Function2 {
    public static final SettingsIconContent INSTANCE = new SettingsIconContent();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // Changed 2 or 6 masks to 2 and skips when the composer allows; changed 0 draws.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String contentDescription = "Settings";
            ImageVector icon = SettingsKt.getSettings(Icons.Rounded.INSTANCE);
            // No modifier and zero tint are passed, together with the fixed flags 48 and 12.
            Modifier modifier = null;
            long tint = 0;
            composerObj = composer;
            int changedFlags = 48;
            int defaultFlags = 12;
            ComposeJava.Icon(icon, contentDescription, modifier, tint, (Composer) composerObj, changedFlags, defaultFlags);
        }
        return kotlin.Unit.INSTANCE;
    }
}
