package settings;

import androidx.compose.runtime.Composer;

import app.navigation.actions.SettingsRootNavigation;

/**
 * The settings root screen, for a caller that holds the composer (the route's content): the
 * reference navigates up and opens the chosen screen's route.
 */
public final class SettingsContent {
    private SettingsContent() {
    }

    public static void screen(SettingsRootNavigation navigation, Composer composer, int changed) {
        SettingsScreenKt.SettingsScreen(navigation, navigation, composer, changed);
    }
}
