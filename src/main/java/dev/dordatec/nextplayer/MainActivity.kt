/*
 * Runs the app's single activity. It initializes the shared MediaService, then shows a centered
 * progress indicator until the view model's startup state becomes Success. From then on it draws
 * the navigation host inside a theme built from the loaded ApplicationPreferences. The theme
 * chooses dark or light from the theme setting, uses dynamic colors only when enabled and on API
 * 31 or above, and in dark mode can switch to black and white for high contrast. Navigation starts
 * at the video picker route and also registers the media folder and settings destinations.
 */
package dev.dordatec.nextplayer

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.settingsGraph
import dev.dordatec.nextplayer.core.media.services.MediaService
import dev.dordatec.nextplayer.core.model.ApplicationPreferences
import dev.dordatec.nextplayer.core.model.ThemeConfig
import dev.dordatec.nextplayer.feature.videopicker.navigation.VideoPickerScreen
import dev.dordatec.nextplayer.feature.videopicker.navigation.mediaFolderScreen

class MainActivity : Hilt_MainActivity() {
    val viewModel: MainActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (((application as NextPlayerApplication).generatedComponent() as AppComponent).mediaServiceProvider.get() as MediaService).initialize(this)
        setContent {
            // Collected as Compose state, so each new startup value recomposes this block and can
            // swap the theme without recreating the activity.
            val uiState by viewModel.startupState.collectAsState()
            when (val state = uiState) {
                is MainActivityUiState.Success -> AppTheme(state.preferences) { MainNavHost() }
                else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
        }
    }

    public override fun onResume() {
        super.onResume()
    }
}

@Composable
private fun AppTheme(preferences: ApplicationPreferences, content: @Composable () -> Unit) {
    val dark = when (preferences.themeConfig) {
        ThemeConfig.SYSTEM -> isSystemInDarkTheme()
        ThemeConfig.OFF -> false
        ThemeConfig.ON -> true
    }
    val context = LocalContext.current
    val colorScheme = when {
        // Dynamic color schemes need API 31. Below that, or with the setting off, the fixed
        // Material schemes are used.
        preferences.useDynamicColors && Build.VERSION.SDK_INT >= 31 -> if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        else -> if (dark) darkColorScheme() else lightColorScheme()
    }
    // The high-contrast dark theme: white on black.
    val highContrast = colorScheme.copy(background = Color.Black, surface = Color.Black, onBackground = Color.White, onSurface = Color.White)
    // High contrast applies only when dark is chosen. In a light theme the high-contrast setting
    // has no effect.
    MaterialTheme(colorScheme = if (dark && preferences.useHighContrastDarkTheme) highContrast else colorScheme) {
        Surface(Modifier.fillMaxSize(), content = content)
    }
}

/**
 * Used both as the NavHost's start destination and as the route the video picker is registered
 * under, so the two always match.
 */
const val VIDEO_PICKER_ROUTE = "video_picker_route"

@Composable
private fun MainNavHost() {
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = VIDEO_PICKER_ROUTE) {
        composable(VIDEO_PICKER_ROUTE) { VideoPickerScreen(navController, it) }
        mediaFolderScreen(navController)
        settingsGraph(navController)
    }
}
