package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Screen content lambdas, each with a fixed group key. Keys must stay unique and unchanged.
 * CONTENT_A and CONTENT_C draw nothing. CONTENT_E draws the settings icon and CONTENT_G the "More"
 * icon.
 */
public abstract class ScreenComposables {

    public static final ComposableLambda CONTENT_H;

    public static final ComposableLambda CONTENT_G;

    public static final ComposableLambda CONTENT_F;

    public static final ComposableLambda CONTENT_E;

    public static final ComposableLambda CONTENT_D;

    public static final ComposableLambda CONTENT_C;

    public static final ComposableLambda CONTENT_B;

    public static final ComposableLambda CONTENT_A;

    static {
        CONTENT_A = ComposableLambdaKt.composableLambdaInstance(-555_014_292, false, PlaceholderLambdas.NOOP_CONTENT);
        CONTENT_B = ComposableLambdaKt.composableLambdaInstance(2_102_931_918, false, HtmlContent.CONTENT_B_BODY);
        CONTENT_C = ComposableLambdaKt.composableLambdaInstance(1_387_443_375, false, PlaceholderLambdas.STUB_CONTENT);
        CONTENT_D = ComposableLambdaKt.composableLambdaInstance(-1_027_968_243, false, HtmlContent.CONTENT_D_BODY);
        CONTENT_E = ComposableLambdaKt.composableLambdaInstance(-1_476_483_037, false, SettingsIconContent.INSTANCE);
        // CONTENT_F draws an icon button whose content is CONTENT_E.
        CONTENT_F = ComposableLambdaKt.composableLambdaInstance(-2_058_444_602, false, PlaceholderLambdas.BUTTON_CONTENT);
        CONTENT_G = ComposableLambdaKt.composableLambdaInstance(-390_913_550, false, MoreIconContent.INSTANCE);
        CONTENT_H = ComposableLambdaKt.composableLambdaInstance(1151152303, false, HtmlContent.CONTENT_H_BODY);
    }
}
