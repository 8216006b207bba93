package dev.dordatec.nextplayer.settings.screens.player;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The player preferences screen, for a caller that holds the composer (the route's content); a null view model means the
 * screen's own.
 */
public final class PlayerContent {
    private PlayerContent() {
    }

    public static void screen(Function0<Unit> onNavigateUp, PlayerPreferencesViewModel viewModel, Composer composer, int changed) {
        PlayerPreferencesScreenKt.PlayerPreferencesScreen(onNavigateUp, viewModel, composer, changed, viewModel == null ? 2 : 0);
    }
}
