package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The integer keys identify each lambda's group. Changing a key changes its composition identity.
 */
public abstract class SharedComposables {

    public static final ComposableLambda SECOND_CONTENT;

    public static final ComposableLambda FIRST_CONTENT;

    static {
        FIRST_CONTENT = ComposableLambdaKt.composableLambdaInstance(2_043_425_072, false, HtmlContent.FIRST_CONTENT_BODY);
        SECOND_CONTENT = ComposableLambdaKt.composableLambdaInstance(-1_100_487_304, false, HtmlContent.SECOND_CONTENT_BODY);
    }
}
