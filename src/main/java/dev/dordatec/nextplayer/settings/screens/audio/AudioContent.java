package dev.dordatec.nextplayer.settings.screens.audio;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The audio preferences screen, for a caller that holds the composer (the route's content); a null view model means the
 * screen's own.
 */
public final class AudioContent {
    private AudioContent() {
    }

    public static void screen(Function0<Unit> onNavigateUp, AudioPreferencesViewModel viewModel, Composer composer, int changed) {
        AudioPreferencesScreenKt.AudioPreferencesScreen(onNavigateUp, viewModel, composer, changed, viewModel == null ? 2 : 0);
    }
}
