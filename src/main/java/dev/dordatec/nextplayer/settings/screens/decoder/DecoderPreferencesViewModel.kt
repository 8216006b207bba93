/*
 * Keeps the decoder priority as a one-field state. It starts at the fresh-install value, is
 * replaced once by the stored one, and is then stored on each change by the collector started in
 * init.
 */
package dev.dordatec.nextplayer.settings.screens.decoder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.core.model.DecoderPriority
import dev.dordatec.nextplayer.core.model.PlayerPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DecoderPreferencesViewModel(
    private val preferencesRepository: LocalPreferencesRepository,
) : ViewModel() {
    /** What the screen shows: the stored values once read; every later state is stored. */
    val uiState = MutableStateFlow(DecoderState(DecoderDefaults))

    init {
        viewModelScope.launch {
            uiState.value = DecoderState(preferencesRepository.playerPreferences.first())
            // drop(1) skips the loaded value. Each later state changes only decoderPriority on the
            // stored player preferences and leaves the rest as stored.
            uiState.drop(1).collect { state -> preferencesRepository.updatePlayerPreferences { it.copy(decoderPriority = state.decoderPriority) } }
        }
    }

    fun updateDecoderPriority(priority: DecoderPriority) = uiState.update { it.copy(decoderPriority = priority) }
}

/** The decoder values of a fresh install. */
object DecoderDefaults {
    val preferences = PlayerPreferences()
}

/**
 * Both secondary constructors end in the primary one and take only decoderPriority from the
 * preferences.
 */
data class DecoderState(val decoderPriority: DecoderPriority) {
    constructor(preferences: PlayerPreferences) : this(preferences.decoderPriority)

    constructor(defaults: DecoderDefaults) : this(defaults.preferences)
}
