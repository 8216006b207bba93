/*
 * Draws a Material 3 Switch whose thumb shows an icon only while checked, following Compose's
 * restart-group protocol. It records for each argument whether its value changed, skips when none
 * did, and registers a restart lambda that holds its arguments.
 */
package app.ui.components;

import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import icons.AppIcons;

public abstract class SwitchComponents {
    public static final void SwitchWithIcon(
            boolean checked,
            kotlin.jvm.functions.Function1 onCheckedChange,
            Modifier modifier,
            boolean enabled,
            ImageVector icon,
            Composer composer,
            int changed
    ) {
        ImageVector sizedIcon;
        Composer $composer = composer.startRestartGroup(-84_585_487);
        int $dirty = changed;
        // A value is compared here only when the caller's bits for it are zero; 4 is recorded when
        // the value differs and 2 when it matches.
        if ((changed & 14) == 0) {
            $dirty |= $composer.changed(checked) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            $dirty |= $composer.changedInstance(onCheckedChange) ? 32 : 16;
        }
        // modifier and icon always take their default values
        $dirty |= 384;
        if ((changed & 7_168) == 0) {
            $dirty |= $composer.changed(enabled) ? 2_048 : 1_024;
        }
        $dirty |= 24_576;
        // Example: with changed 0 and all three checks matching, $dirty is 26002, which masks to
        // 9362, so the body is skipped if the composer allows. If checked differs, $dirty is
        // 26004, which masks to 9360 and forces a redraw.
        if ((($dirty & 46_811) == 9_362) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            sizedIcon = icon;
        } else {
            Modifier modifier1 = Modifier.Companion;
            sizedIcon = AppIcons.switchThumb;
            // An unchecked switch gets null thumb content, so its thumb shows no icon.
            ComposableLambda thumbContent = checked
                    ? ComposableLambdaKt.composableLambda($composer, -1_652_336_145, true, new SwitchIconContent(sizedIcon))
                    : null;
            SwitchKt.Switch(
                    checked,
                    onCheckedChange,
                    modifier1,
                    (kotlin.jvm.functions.Function2) thumbContent,
                    enabled,
                    null,
                    null,
                    $composer,
                    $dirty & 1_022 | $dirty << 3 & 57_344,
                    96
            );
            modifier = modifier1;
        }
        // A non-null scope lets the runtime re-run this call later through the restart lambda,
        // which carries the original changed value.
        ScopeUpdateScope scopeUpdateScope = $composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new SwitchWithIconRestart(checked, onCheckedChange, modifier, enabled, sizedIcon, changed));
        }
    }
}
