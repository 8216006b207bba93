/*
 * Holds one static ComposableLambda, built once when the class loads, around
 * SkippingComposableContent.INSTANCE, which draws nothing and only handles skipping.
 */
package ui.lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(2138666537, false, SkippingComposableContent.INSTANCE);
}
