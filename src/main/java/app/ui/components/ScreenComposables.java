package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Screen content lambdas, each with a fixed group key. Keys must stay unique and unchanged.
 * NOOP_CONTENT and STUB_CONTENT draw nothing. SETTINGS_ICON draws the settings icon and MORE_ICON the "More"
 * icon.
 */
public abstract class ScreenComposables {

    public static final ComposableLambda DONE_LABEL;

    public static final ComposableLambda MORE_ICON;

    public static final ComposableLambda SETTINGS_BUTTON;

    public static final ComposableLambda SETTINGS_ICON;

    public static final ComposableLambda RESET_ICON;

    public static final ComposableLambda STUB_CONTENT;

    public static final ComposableLambda NAVIGATE_UP_ICON;

    public static final ComposableLambda NOOP_CONTENT;

    static {
        NOOP_CONTENT = ComposableLambdaKt.composableLambdaInstance(-555_014_292, false, PlaceholderLambdas.NOOP_CONTENT);
        NAVIGATE_UP_ICON = ComposableLambdaKt.composableLambdaInstance(2_102_931_918, false, ComposableBodies.NAVIGATE_UP_ICON);
        STUB_CONTENT = ComposableLambdaKt.composableLambdaInstance(1_387_443_375, false, PlaceholderLambdas.STUB_CONTENT);
        RESET_ICON = ComposableLambdaKt.composableLambdaInstance(-1_027_968_243, false, ComposableBodies.RESET_ICON);
        SETTINGS_ICON = ComposableLambdaKt.composableLambdaInstance(-1_476_483_037, false, SettingsIconContent.INSTANCE);
        // SETTINGS_BUTTON draws an icon button whose content is SETTINGS_ICON.
        SETTINGS_BUTTON = ComposableLambdaKt.composableLambdaInstance(-2_058_444_602, false, PlaceholderLambdas.BUTTON_CONTENT);
        MORE_ICON = ComposableLambdaKt.composableLambdaInstance(-390_913_550, false, MoreIconContent.INSTANCE);
        DONE_LABEL = ComposableLambdaKt.composableLambdaInstance(1151152303, false, ComposableBodies.DONE_LABEL);
    }
}
