package dev.dordatec.nextplayer.settings.screens.appearance;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The appearance preferences screen, for a caller that holds the composer (the route's content); a null view model means the
 * screen's own.
 */
public final class AppearanceContent {
    private AppearanceContent() {
    }

    public static void screen(Function0<Unit> onNavigateUp, AppearancePreferencesViewModel viewModel, Composer composer, int changed) {
        AppearancePreferencesScreenKt.AppearancePreferencesScreen(onNavigateUp, viewModel, composer, changed, viewModel == null ? 2 : 0);
    }
}
