package ui.lambdas;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SkippingComposableContent implements Function2 {
    public static final SkippingComposableContent INSTANCE = new SkippingComposableContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when flags & 11 equals 2 and the composer can skip. For example, 2 skips and
        // 3 does not. Either way it returns Unit.INSTANCE.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
