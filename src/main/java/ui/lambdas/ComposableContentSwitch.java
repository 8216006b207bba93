/*
 * Draws the content of one button slot, passing the same onClick to whichever button the variant
 * picks. Variants 0, 2, 3, 5, 7 and 10 draw ActionButton, and 1 and 9 draw SecondaryActionButton.
 * Variant 4 draws a TextButton with the video picker's text content, and 6 and 8 draw an
 * IconButton with the media or media-folder screen's icon content. Any other variant draws a
 * Button labelled by ButtonLabels.label. obj must be the Composer and obj2 a Number holding the
 * flags.
 */
package ui.lambdas;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import buttonlabels.ButtonLabels;
import buttons.ActionButtons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * One Function2 serving several button contents, chosen by variant. Every branch runs the same skip
 * check and returns Unit.INSTANCE.
 */
public final class ComposableContentSwitch implements Function2 {
    public final Function0 onClick;
    public final int variant;

    /**
     * variant is not checked, so 11 and above, or any negative value, all reach the default Button
     * branch.
     */
    public ComposableContentSwitch(Function0 onClick, int variant) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Only bits 1, 2 and 8 of the flags count. For flags 6, 6 & 11 is 2, so the button
                // is skipped when the composer allows it; for flags 7, 7 & 11 is 3 and the button
                // is always drawn.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // ActionButton receives null first, onClick second, false third and a fixed 0
                    // last; variants 2, 3, 5, 7 and 10 repeat this exact call.
                    ActionButtons.ActionButton(null, this.onClick, false, composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // SecondaryActionButton takes onClick as its first argument, unlike
                    // ActionButton; variant 9 makes the same call.
                    ActionButtons.SecondaryActionButton(this.onClick, null, false, composer2, 0, 6);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    ActionButtons.ActionButton(null, this.onClick, false, composer3, 0);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    ActionButtons.ActionButton(null, this.onClick, false, composer4, 0);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // The content is read from a static field on every draw, and the cast requires
                    // that ComposableLambda to implement Function3 at run time.
                    ComposableLambda composableLambda = dev.dordatec.nextplayer.feature.videopicker.composables.VideoPickerLambdas.textButtonContent;
                    // Only onClick and the content are supplied. The other slots receive null or
                    // false, and the two trailing numbers are fixed.
                    ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) composableLambda, composer5, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    ActionButtons.ActionButton(null, this.onClick, false, composer6, 0);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    ComposableLambda composableLambda2 = dev.dordatec.nextplayer.feature.videopicker.screens.media.MediaScreenLambdas.iconButtonContent;
                    // IconButton takes its content as a Function2, whereas TextButton and Button
                    // take a Function3; its two fixed trailing numbers also differ from theirs.
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, (kotlin.jvm.functions.Function2) composableLambda2, composer7, 196608, 30);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    ActionButtons.ActionButton(null, this.onClick, false, composer8, 0);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    // This matches variant 6 except that the icon content comes from the
                    // media-folder screen.
                    ComposableLambda composableLambda3 = dev.dordatec.nextplayer.feature.videopicker.screens.mediaFolder.MediaFolderScreenLambdas.iconButtonContent;
                    IconButtonKt.IconButton(this.onClick, null, false, null, null, (kotlin.jvm.functions.Function2) composableLambda3, composer9, 196608, 30);
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    ActionButtons.SecondaryActionButton(this.onClick, null, false, composer10, 0, 6);
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    ActionButtons.ActionButton(null, this.onClick, false, composer11, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    ComposableLambda composableLambda4 = ButtonLabels.label;
                    // This passes the same fixed trailing numbers as the TextButton call in
                    // variant 4.
                    ButtonKt.Button(this.onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) composableLambda4, composer12, 805306368, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
