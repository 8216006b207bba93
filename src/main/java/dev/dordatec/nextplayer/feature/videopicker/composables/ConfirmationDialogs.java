package dev.dordatec.nextplayer.feature.videopicker.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The file confirmation dialog, for a caller that holds the composer (its restart lambda).
 */
public final class ConfirmationDialogs {
    private ConfirmationDialogs() {
    }

    public static void confirmationDialog(String subText, Function0<Unit> onConfirm, Function0<Unit> onCancel, List<?> fileNames,
                                          Modifier modifier, Composer composer, int changed) {
        ConfirmationDialogKt.ConfirmationDialog(subText, onConfirm, onCancel, fileNames, modifier, composer, changed);
    }
}
