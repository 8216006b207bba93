/*
 * Holds the arguments of one SwitchWithIcon call so that it can be rerun with a new composer when
 * its scope recomposes.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Recomposes SwitchWithIcon with the arguments of its last call.
 */
public final class SwitchWithIconRestart implements kotlin.jvm.functions.Function2 {
    /**
     * These are final and captured when the object is built, so each rerun uses the same values; a
     * call with different arguments needs a new instance.
     */
    public final boolean checked;
    public final kotlin.jvm.functions.Function1 onCheckedChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final ImageVector icon;
    public final int changed;

    public SwitchWithIconRestart(boolean checked, kotlin.jvm.functions.Function1 onCheckedChange, Modifier modifier, boolean enabled, ImageVector icon, int changed) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.icon = icon;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedObj) {
        // The second argument is ignored. The stored changed flags get their lowest bit set and
        // then pass through updateChangedFlags before SwitchWithIcon runs again.
        SwitchComponents.SwitchWithIcon(checked, onCheckedChange, modifier, enabled, icon, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
