/*
 * Serves the media library settings and the folder list. preferences mirrors the stored
 * application preferences and uiState mirrors the library's folders sorted by path. The two update
 * methods write changes straight to the repository rather than keeping local state.
 */
package dev.dordatec.nextplayer.settings.screens.medialibrary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.dordatec.nextplayer.core.data.repository.LocalMediaRepository
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.core.model.ApplicationPreferences
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.Folder

class MediaLibraryPreferencesViewModel(
    private val mediaRepository: LocalMediaRepository,
    private val preferencesRepository: LocalPreferencesRepository,
) : ViewModel() {
    /**
     * Eagerly starts collecting as soon as the view model is made; until the first stored value
     * arrives, readers see ApplicationPreferences() defaults.
     */
    val preferences: StateFlow<ApplicationPreferences> = preferencesRepository.applicationPreferences
        .stateIn(viewModelScope, SharingStarted.Eagerly, ApplicationPreferences())

    fun toggleMarkLastPlayedMedia() {
        viewModelScope.launch { preferencesRepository.updateApplicationPreferences { it.copy(markLastPlayedMedia = !it.markLastPlayedMedia) } }
    }

    /** Every folder of the library, the excluded ones too. */
    val uiState: StateFlow<FolderPreferencesUiState> = mediaRepository.getFoldersFlow()
        .map { folders -> FolderPreferencesUiState.Success(folders.sortedBy(Folder::path)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), FolderPreferencesUiState.Loading)

    /** Excludes the folder from the picker, or includes it again. */
    fun updateExcludeFolderList(path: String) {
        viewModelScope.launch {
            preferencesRepository.updateApplicationPreferences {
                // The flip is computed from the stored excludeFolders inside the repository
                // update. If /a is already excluded, path /a is removed; otherwise it is added.
                it.copy(excludeFolders = if (path in it.excludeFolders) it.excludeFolders - path else it.excludeFolders + path)
            }
        }
    }
}

sealed interface FolderPreferencesUiState {
    data object Loading : FolderPreferencesUiState

    /**
     * Holds the folders already sorted by path, so rows show in path order.
     */
    data class Success(val folders: List<Folder>) : FolderPreferencesUiState
}
