/*
 * Builds two composable lambdas at class load, each with its own fixed key and tracking off,
 * wrapping ComposableBodies.OKAY_LABEL and ComposableBodies.CANCEL_LABEL.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SharedComposables {

    public static final ComposableLambda CANCEL_LABEL;

    public static final ComposableLambda OKAY_LABEL;

    static {
        OKAY_LABEL = ComposableLambdaKt.composableLambdaInstance(2_043_425_072, false, ComposableBodies.OKAY_LABEL);
        CANCEL_LABEL = ComposableLambdaKt.composableLambdaInstance(-1_100_487_304, false, ComposableBodies.CANCEL_LABEL);
    }
}
