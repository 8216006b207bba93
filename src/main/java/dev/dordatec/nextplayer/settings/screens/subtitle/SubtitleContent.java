package dev.dordatec.nextplayer.settings.screens.subtitle;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The subtitle preferences screen, for a caller that holds the composer (the route's content); a null view model means the
 * screen's own.
 */
public final class SubtitleContent {
    private SubtitleContent() {
    }

    public static void screen(Function0<Unit> onNavigateUp, SubtitlePreferencesViewModel viewModel, Composer composer, int changed) {
        SubtitlePreferencesScreenKt.SubtitlePreferencesScreen(onNavigateUp, viewModel, composer, changed, viewModel == null ? 2 : 0);
    }
}
