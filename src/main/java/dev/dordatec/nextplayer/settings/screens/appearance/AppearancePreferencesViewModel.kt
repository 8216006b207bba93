/*
 * Holds the appearance switches as one state. That state starts at fresh-install values, is
 * replaced once by the stored application preferences, and from then on is written back to the
 * repository on each change. The update and toggle methods only change uiState; storing is done by
 * the collector started in init.
 */
package dev.dordatec.nextplayer.settings.screens.appearance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.core.model.ApplicationPreferences
import dev.dordatec.nextplayer.core.model.ThemeConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AppearancePreferencesViewModel(
    private val preferencesRepository: LocalPreferencesRepository,
) : ViewModel() {
    /** What the screen shows: the stored values once read; every later state is stored. */
    val uiState = MutableStateFlow(AppearanceState(AppearanceDefaults))

    init {
        viewModelScope.launch {
            // Suspends until the repository gives its first value; until then the screen shows the
            // defaults.
            uiState.value = AppearanceState(preferencesRepository.applicationPreferences.first())
            // drop(1) skips the value just loaded, so reading storage never writes it back.
            // Because applyTo sets all three fields, a collector that misses conflated states
            // still stores the latest one.
            uiState.drop(1).collect { state -> preferencesRepository.updateApplicationPreferences { state.applyTo(it) } }
        }
    }

    fun updateThemeConfig(themeConfig: ThemeConfig) = uiState.update { it.copy(themeConfig = themeConfig) }

    fun toggleUseDynamicColors() = uiState.update { it.copy(useDynamicColors = !it.useDynamicColors) }

    fun toggleUseHighContrastDarkTheme() = uiState.update { it.copy(useHighContrastDarkTheme = !it.useHighContrastDarkTheme) }
}

/** The appearance values of a fresh install. */
object AppearanceDefaults {
    val preferences = ApplicationPreferences()
}

data class AppearanceState(
    val themeConfig: ThemeConfig,
    val useDynamicColors: Boolean,
    val useHighContrastDarkTheme: Boolean,
) {
    constructor(preferences: ApplicationPreferences) :
        this(preferences.themeConfig, preferences.useDynamicColors, preferences.useHighContrastDarkTheme)

    constructor(defaults: AppearanceDefaults) : this(defaults.preferences)

    fun applyTo(preferences: ApplicationPreferences) = preferences.copy(
        themeConfig = themeConfig,
        useDynamicColors = useDynamicColors,
        useHighContrastDarkTheme = useHighContrastDarkTheme,
    )
}
