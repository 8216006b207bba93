package dev.dordatec.nextplayer.settings.screens.medialibrary;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The media library preferences screen, for a caller that holds the composer (the route's content);
 * onFolderSettingClick opens the folders screen; a null view model means the screen's own.
 */
public final class MediaLibraryPreferencesContent {
    private MediaLibraryPreferencesContent() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void screen(Function0<Unit> onNavigateUp, Function0 onFolderSettingClick, MediaLibraryPreferencesViewModel viewModel, Composer composer, int changed) {
        MediaLibraryPreferencesScreenKt.MediaLibraryPreferencesScreen(onNavigateUp, onFolderSettingClick, viewModel, composer, changed, viewModel == null ? 4 : 0);
    }
}
