/*
 * Provides four shared composable bodies selected by index. Indexes 0 to 2 only run the skip check
 * and draw nothing. Any other index draws a Material 3 IconButton whose click handler is a
 * remembered no-op and whose content is ScreenComposables.SETTINGS_ICON. ScreenComposables and
 * PreviewComposables wrap these shared instances.
 */
package app.ui.components;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;

public final class PlaceholderLambdas implements kotlin.jvm.functions.Function2 {
    public static final PlaceholderLambdas EMPTY_CONTENT = new PlaceholderLambdas(0);
    public static final PlaceholderLambdas NOOP_CONTENT = new PlaceholderLambdas(1);
    public static final PlaceholderLambdas STUB_CONTENT = new PlaceholderLambdas(2);
    public static final PlaceholderLambdas BUTTON_CONTENT = new PlaceholderLambdas(3);
    /**
     * Set at construction; index 3, and any value outside 0 to 2, reaches the button branch.
     */
    public final int index;
    public PlaceholderLambdas(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                // Changed 2 or 6 masks to 2 and skips when the composer allows; otherwise the
                // branch still returns without drawing anything.
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The fixed key opens a group around the remembered slot, and
                    // endReplaceableGroup below must close it before IconButton is composed.
                    composer.startReplaceableGroup(1_485_543_451);
                    // the click handler is created once and remembered
                    Object remembered = composer.rememberedValue();
                    // Composer.Empty marks a slot that has never been written, so only the first
                    // composition creates and stores the lambda. Later compositions read back the
                    // same instance, so IconButton sees an unchanged onClick.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = (kotlin.jvm.functions.Function0) () -> kotlin.Unit.INSTANCE;
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered value must be a Function0, or this cast throws.
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                    composer.endReplaceableGroup();
                    // These fixed flag values go straight to IconButton along with the composer.
                    int changedFlags = 196_614;
                    int defaultFlags = 30;
                    // The button's content is ScreenComposables.SETTINGS_ICON, which draws the
                    // settings icon.
                    IconButtonKt.IconButton(onClick, null, false, null, null, (kotlin.jvm.functions.Function2) ScreenComposables.SETTINGS_ICON, composer, changedFlags, defaultFlags);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
