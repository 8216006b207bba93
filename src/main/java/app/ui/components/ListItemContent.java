/*
 * Captures every argument of one ListItems.ListItem call so the call can be replayed later as a
 * two-argument composable function. invoke takes its flags from the stored changedFlags rather
 * than from its second argument. It sets the lowest bit, runs the result through
 * RecomposeScopeImplKt.updateChangedFlags and passes it on with the composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ListItemContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final ImageVector icon;
    public final boolean enabled;
    public final boolean checked;
    public final kotlin.jvm.functions.Function0 onFirstAction;
    public final kotlin.jvm.functions.Function0 onSecondAction;
    /**
     * These flags are captured with the original call and reused on every replay.
     */
    public final int changedFlags;

    public ListItemContent(
            String title,
            String subtitle,
            ImageVector icon,
            boolean enabled,
            boolean checked,
            kotlin.jvm.functions.Function0 onFirstAction,
            kotlin.jvm.functions.Function0 onSecondAction,
            int changedFlags
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.enabled = enabled;
        this.checked = checked;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Setting bit 0 turns stored flags of 48, for example, into 49 before updateChangedFlags
        // adjusts them.
        int i = changedFlags | 1;
        int currentFlags = RecomposeScopeImplKt.updateChangedFlags(i);
        kotlin.jvm.functions.Function0 onFirstAction = this.onFirstAction;
        kotlin.jvm.functions.Function0 onSecondAction = this.onSecondAction;
        // Each replay passes the same captured values, so only the composer differs from one
        // replay to the next.
        ListItems.ListItem(title, subtitle, icon, enabled, checked, onFirstAction, onSecondAction, composer, currentFlags);
        return kotlin.Unit.INSTANCE;
    }
}
