/*
 * Forwards to another composable body, with index choosing the variant. Index 0 needs non-null
 * content; any other index accepts null and then draws nothing. Both variants skip the group when
 * the changed flags mask to 2 and the composer allows.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

public final class NestedComposable implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final kotlin.jvm.functions.Function2 content;
    public NestedComposable(kotlin.jvm.functions.Function2 content, int index) {
        this.index = index;
        this.content = content;
    }
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Only 0 selects the first branch; 1, -1 or any other value goes to the branch that
        // accepts null.
        switch (index) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 11) == 2 && composer.getSkipping())
                    composer.skipToGroupEnd();
                else {
                    kotlin.jvm.functions.Function2 nestedContent = this.content;
                    // Both variants hand the nested content changed 0. Since 0 masked with 11 is
                    // 0, not 2, a body using the same test never skips its own group.
                    Integer changedFlags = 0;
                    composerObj = composer;
                    nestedContent.invoke((Composer) composerObj, changedFlags);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 11) == 2 && composer.getSkipping())
                    composer.skipToGroupEnd();
                else {
                    // the content is optional in this variant
                    kotlin.jvm.functions.Function2 nestedContent = this.content;
                    if (nestedContent != null) {
                        nestedContent.invoke(composer, 0);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
