package app.ui.components;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.window.DialogProperties;

/**
 * Shared dialog settings.
 */
public abstract class DialogDefaults {

    public static final float DEFAULT_PADDING;

    public static final DialogProperties DIALOG_PROPERTIES;

    static {
        DIALOG_PROPERTIES = new DialogProperties(true, true, null, false, true, 4, null);
        // 16 dp, held as the raw float of the Dp value class.
        DEFAULT_PADDING = Dp.constructor_impl(16);
    }
}
