package app.navigation.actions;

import androidx.compose.runtime.Composer;

import dev.dordatec.nextplayer.settings.screens.about.LibrariesScreenKt;

/**
 * The open-source licences screen, for a caller that holds the composer (the route's content).
 */
public final class DescriptorBuilderLambda {
    private DescriptorBuilderLambda() {
    }

    public static void screen(LibraryFilter onNavigateUp, SelectionRef header, Composer composer, int changed) {
        LibrariesScreenKt.LibrariesScreen(onNavigateUp, header, composer, changed);
    }
}
