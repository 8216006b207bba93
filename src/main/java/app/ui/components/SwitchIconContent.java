/*
 * Composable body for a switch thumb. It draws its stored icon at the size from
 * ComposeJava.switchIconSize() with no content description. SwitchComponents creates one with
 * AppIcons.switchThumb while the switch is checked.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class SwitchIconContent implements kotlin.jvm.functions.Function2 {
    public final ImageVector icon;
    public SwitchIconContent(ImageVector icon) {
        this.icon = icon;
    }
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // This is the usual skip test inverted: changed 0 draws, while changed 2 or 6 masks to 2
        // and skips only if the composer is also skipping.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            Modifier modifier = ComposeJava.size(Modifier.Companion, ComposeJava.switchIconSize());
            // A null description is passed together with the fixed flags 48 and 8.
            String contentDescription = null;
            Modifier modifier1 = modifier;
            long tint = 0;
            composerObj = composer;
            int changedFlags = 48;
            int defaultFlags = 8;
            ComposeJava.Icon(
                    this.icon,
                    contentDescription,
                    modifier1,
                    tint,
                    (Composer) composerObj,
                    changedFlags,
                    defaultFlags
            );
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
