package dev.dordatec.nextplayer.settings.screens.decoder;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The decoder preferences screen, for a caller that holds the composer (the route's content); a null view model means the
 * screen's own.
 */
public final class DecoderContent {
    private DecoderContent() {
    }

    public static void screen(Function0<Unit> onNavigateUp, DecoderPreferencesViewModel viewModel, Composer composer, int changed) {
        DecoderPreferencesScreenKt.DecoderPreferencesScreen(onNavigateUp, viewModel, composer, changed, viewModel == null ? 2 : 0);
    }
}
