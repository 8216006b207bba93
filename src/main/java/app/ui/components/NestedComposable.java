package app.ui.components;

import androidx.compose.runtime.Composer;

/**
 * Index 0 calls content without a null check, so a null content throws there. Every other index
 * treats content as optional.
 */
public final class NestedComposable implements functions.Block {
    public final int index;
    public final functions.Block content;
    public NestedComposable(functions.Block content, int index) {
        this.index = index;
        this.content = content;
    }
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 11) == 2 && composer.getSkipping())
                    composer.skipToGroupEnd();
                else {
                    functions.Block nestedContent = this.content;
                    Integer changedFlags = 0;
                    composerObj = composer;
                    // Passes 0 as the changed flags. A body with the usual (changed & 11) == 2
                    // check therefore never skips, because 0 & 11 is 0.
                    nestedContent.invoke((Composer) composerObj, changedFlags);
                }
                return core.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 11) == 2 && composer.getSkipping())
                    composer.skipToGroupEnd();
                else {
                    // the content is optional in this variant
                    functions.Block nestedContent = this.content;
                    if (nestedContent != null) {
                        nestedContent.invoke(composer, 0);
                    }
                }
                return core.Unit.INSTANCE;
            }
        }
    }
}
