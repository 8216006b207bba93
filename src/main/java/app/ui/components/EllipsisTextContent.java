/*
 * Composable body that draws its stored text on a single line, using the overflow mode from
 * ComposeJava.ellipsis(). It skips its group when the changed flags and the composer allow.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

public final class EllipsisTextContent implements kotlin.jvm.functions.Function2 {
    public final String text;
    public EllipsisTextContent(String text) {
        this.text = text;
    }
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // For example, changed 2 or 6 masks to 2 and can skip, while changed 0 always draws.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String text = this.text;
            int overflow = ComposeJava.ellipsis();
            // One maximum line and zero minimum lines are passed with the overflow value, so text
            // longer than one line gets that overflow treatment instead of wrapping.
            int maxLines = 1;
            int minLines = 0;
            composerObj = composer;
            ComposeJava.Text(
                    text,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    overflow,
                    false,
                    maxLines,
                    minLines,
                    null,
                    null,
                    (Composer) composerObj,
                    0,
                    3120,
                    120830
            );
        }
        return kotlin.Unit.INSTANCE;
    }
}
