package dev.dordatec.nextplayer.settings.screens.medialibrary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.dordatec.nextplayer.core.data.repository.LocalMediaRepository
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.core.model.ApplicationPreferences
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MediaLibraryPreferencesViewModel(
    private val mediaRepository: LocalMediaRepository,
    private val preferencesRepository: LocalPreferencesRepository,
) : ViewModel() {
    val preferences: StateFlow<ApplicationPreferences> =
        preferencesRepository.applicationPreferences.stateIn(viewModelScope, SharingStarted.Eagerly, ApplicationPreferences())

    fun toggleMarkLastPlayedMedia() {
        viewModelScope.launch { preferencesRepository.updateApplicationPreferences { it.copy(markLastPlayedMedia = !it.markLastPlayedMedia) } }
    }
}
