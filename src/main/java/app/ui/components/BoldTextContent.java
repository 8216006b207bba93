/*
 * Composable body that draws its stored text in bold through ComposeJava.Text. It skips its group
 * when the changed flags and the composer both allow skipping.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

public final class BoldTextContent implements kotlin.jvm.functions.Function2 {
    public final String text;
    public BoldTextContent(String text) {
        this.text = text;
    }
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // Changed values such as 2 or 6 mask with 11 to 2, so the group is skipped if the composer
        // is also skipping; changed 0 masks to 0 and always draws.
        if ((changed & 11) == 2 && composer.getSkipping())
            composer.skipToGroupEnd();
        else {
            String text = this.text;
            // Only the text and the weight get real values; every other position gets zero or
            // null, followed by fixed integer flags after the composer.
            long color = 0L;
            FontWeight fontWeight = FontWeight.Companion.getBold();
            composerObj = composer;
            ComposeJava.Text(
                    text,
                    null,
                    color,
                    0L,
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    (Composer) composerObj,
                    196608,
                    0,
                    131038
            );
        }
        return kotlin.Unit.INSTANCE;
    }
}
