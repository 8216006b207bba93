package ui.lambdas;

import androidx.compose.runtime.Composer;

import functions.Block;

import y5.c0_2;

public final class SkippingComposableContent implements Block {
    public static final SkippingComposableContent INSTANCE = new SkippingComposableContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when flags & 11 equals 2 and the composer can skip. For example, 2 skips and
        // 3 does not. Either way it returns c0_2.a.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return c0_2.a;
    }
}
