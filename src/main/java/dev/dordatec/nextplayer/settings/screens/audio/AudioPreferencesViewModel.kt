/*
 * Keeps the audio settings as one AudioState. It starts at fresh-install player preferences, is
 * replaced once by the stored ones, and is then written back on each later change. Each update or
 * toggle method only changes uiState and returns at once; the collector launched in init on
 * viewModelScope is what stores it.
 */
package dev.dordatec.nextplayer.settings.screens.audio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.core.model.PlayerPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AudioPreferencesViewModel(
    private val preferencesRepository: LocalPreferencesRepository,
) : ViewModel() {
    /** What the screen shows: the stored values once read; every later state is stored. */
    val uiState = MutableStateFlow(AudioState(AudioDefaults))

    init {
        viewModelScope.launch {
            // Waits for the first stored player preferences; until they arrive the screen shows
            // AudioDefaults.
            uiState.value = AudioState(preferencesRepository.playerPreferences.first())
            // drop(1) skips the just-loaded value so it is not written back. applyTo copies all
            // five fields onto the stored preferences and keeps every other player preference as
            // stored.
            uiState.drop(1).collect { state -> preferencesRepository.updatePlayerPreferences { state.applyTo(it) } }
        }
    }

    fun updatePreferredAudioLanguage(language: String) = uiState.update { it.copy(preferredAudioLanguage = language) }

    /**
     * Flips from the current state: for example, requireAudioFocus true becomes false, and the
     * collector then stores false.
     */
    fun toggleRequireAudioFocus() = uiState.update { it.copy(requireAudioFocus = !it.requireAudioFocus) }

    fun togglePauseOnHeadsetDisconnect() = uiState.update { it.copy(pauseOnHeadsetDisconnect = !it.pauseOnHeadsetDisconnect) }

    fun toggleShowSystemVolumePanel() = uiState.update { it.copy(showSystemVolumePanel = !it.showSystemVolumePanel) }

    fun toggleEnableVolumeBoost() = uiState.update { it.copy(enableVolumeBoost = !it.enableVolumeBoost) }
}

/** The audio values of a fresh install. */
object AudioDefaults {
    val preferences = PlayerPreferences()
}

data class AudioState(
    val preferredAudioLanguage: String,
    val requireAudioFocus: Boolean,
    val pauseOnHeadsetDisconnect: Boolean,
    val showSystemVolumePanel: Boolean,
    val enableVolumeBoost: Boolean,
) {
    constructor(preferences: PlayerPreferences) : this(
        preferences.preferredAudioLanguage,
        preferences.requireAudioFocus,
        preferences.pauseOnHeadsetDisconnect,
        preferences.showSystemVolumePanel,
        preferences.enableVolumeBoost,
    )

    constructor(defaults: AudioDefaults) : this(defaults.preferences)

    fun applyTo(preferences: PlayerPreferences) = preferences.copy(
        preferredAudioLanguage = preferredAudioLanguage,
        requireAudioFocus = requireAudioFocus,
        pauseOnHeadsetDisconnect = pauseOnHeadsetDisconnect,
        showSystemVolumePanel = showSystemVolumePanel,
        enableVolumeBoost = enableVolumeBoost,
    )
}
