/*
 * Stateless composable body that draws the rounded MoreVert icon with the content description
 * "More". Its single shared instance is wrapped by ScreenComposables.MORE_ICON.
 */
package app.ui.components;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.MoreVertKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class MoreIconContent implements kotlin.jvm.functions.Function2 {
    public static final MoreIconContent INSTANCE = new MoreIconContent();
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // Changed values such as 2 or 6 mask to 2 and skip when the composer allows; 0 draws the
        // icon.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String contentDescription = "More";
            ImageVector icon = MoreVertKt.getMoreVert(Icons.Rounded.INSTANCE);
            // The modifier and tint are left null and zero, and the trailing flags 48 and 12 are
            // the same on every call.
            Modifier modifier = null;
            long tint = 0;
            composerObj = composer;
            int changedFlags = 48;
            int defaultFlags = 12;
            ComposeJava.Icon(
                    icon,
                    contentDescription,
                    modifier,
                    tint,
                    (Composer) composerObj,
                    changedFlags,
                    defaultFlags
            );
        }
        return kotlin.Unit.INSTANCE;
    }
}
