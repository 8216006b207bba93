/*
 * Holds two shared dialog constants set once at class load: dialog properties with an inherited
 * secure-flag policy, and a 16f default padding.
 */
package app.ui.components;

import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.SecureFlagPolicy;

public abstract class DialogDefaults {

    public static final float DEFAULT_PADDING;

    public static final DialogProperties DIALOG_PROPERTIES;

    static {
        DIALOG_PROPERTIES = new DialogProperties(true, true, SecureFlagPolicy.Inherit, false, true);
        DEFAULT_PADDING = 16f;
    }
}
