package dev.dordatec.nextplayer.settings.screens.medialibrary;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The media folders screen, for a caller that holds the composer (the route's content); a null view model means the
 * screen's own.
 */
public final class FolderPreferencesContent {
    private FolderPreferencesContent() {
    }

    public static void screen(Function0<Unit> onNavigateUp, MediaLibraryPreferencesViewModel viewModel, Composer composer, int changed) {
        MediaLibraryPreferencesScreenKt.FolderPreferencesScreen(onNavigateUp, viewModel, composer, changed, viewModel == null ? 2 : 0);
    }
}
