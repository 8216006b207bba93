package dev.dordatec.nextplayer.settings.screens.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.core.model.PlayerPreferences
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The player preferences; the subtitle screen's view model adds its own updates. */
open class PlayerPreferencesViewModel(
    private val preferencesRepository: LocalPreferencesRepository,
) : ViewModel() {
    val preferences: StateFlow<PlayerPreferences> =
        preferencesRepository.playerPreferences.stateIn(viewModelScope, SharingStarted.Eagerly, PlayerPreferences())

    /** Stores the preferences [change] makes of the stored ones. */
    fun update(change: (PlayerPreferences) -> PlayerPreferences) {
        viewModelScope.launch { preferencesRepository.updatePlayerPreferences { change(it) } }
    }
}
