/*
 * Exposes one composable lambda, with a fixed key and tracking off, that wraps
 * PlaceholderLambdas.EMPTY_CONTENT, which draws nothing.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {

    public static final ComposableLambda PREVIEW_CONTENT;

    static {
        PREVIEW_CONTENT = ComposableLambdaKt.composableLambdaInstance(-1_649_423_192, false, PlaceholderLambdas.EMPTY_CONTENT);
    }
}
