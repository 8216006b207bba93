/*
 * Composable body that draws SwitchComponents.SwitchWithIcon with its stored checked and enabled
 * values and no callback, modifier or icon.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

public final class SwitchContent implements kotlin.jvm.functions.Function2 {
    public final boolean checked;
    public final boolean enabled;
    public SwitchContent(boolean checked, boolean enabled) {
        this.checked = checked;
        this.enabled = enabled;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The 48 passed below makes 48 & 112 nonzero, so SwitchWithIcon skips comparing the null
        // callback, while checked and enabled are still compared.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping())
            composer.skipToGroupEnd();
        else
            SwitchComponents.SwitchWithIcon(this.checked, null, null, this.enabled, null, composer, 48);
        return kotlin.Unit.INSTANCE;
    }
}
