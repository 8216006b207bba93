/*
 * Serves one folder's videos. The folder path comes from the route argument held in the
 * SavedStateHandle and selects which videos SharedModule returns. Preferences are only read here,
 * because this screen has no quick settings. Rename and delete rescan the library only after the
 * media service reports success.
 */
package dev.dordatec.nextplayer.feature.videopicker.screens.mediaFolder

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.SharedModule
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.core.media.services.MediaService
import dev.dordatec.nextplayer.core.media.sync.MediaSyncScheduler
import dev.dordatec.nextplayer.core.media.sync.MediaSynchronizer
import dev.dordatec.nextplayer.feature.videopicker.navigation.FOLDER_ID_ARG
import dev.dordatec.nextplayer.feature.videopicker.screens.VideosState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dev.dordatec.nextplayer.core.model.VideoPickerPreferences

/**
 * The videos of the folder that the screen's route names.
 */
class MediaPickerFolderViewModel(
    private val sharedModule: SharedModule,
    private val savedStateHandle: SavedStateHandle,
    private val mediaService: MediaService,
    private val preferencesRepository: LocalPreferencesRepository,
    private val mediaSyncScheduler: MediaSyncScheduler,
    private val mediaSynchronizer: MediaSynchronizer,
) : ViewModel() {
    /**
     * Throws IllegalStateException at creation if the entry carries no folderId, for example when
     * the view model is built outside the folder route.
     */
    val folderPath: String = checkNotNull(savedStateHandle.get<String>(FOLDER_ID_ARG))

    /**
     * Shared the same way as on the start screen: Loading until the first list, with the upstream
     * kept running 5 seconds after the last collector leaves.
     */
    val videosState: StateFlow<VideosState> = sharedModule.videos(folderPath).map { VideosState.Success(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), VideosState.Loading)

    val lastPlayedVideo = sharedModule.lastPlayedVideo()

    val preferences: StateFlow<VideoPickerPreferences> = preferencesRepository.applicationPreferences.map { it.videoPicker }
        .stateIn(viewModelScope, SharingStarted.Eagerly, VideoPickerPreferences())

    init {
        // Each creation, one per folder entry, calls startSync again.
        mediaSyncScheduler.startSync()
    }

    fun renameVideo(uri: Uri, to: String) {
        viewModelScope.launch { if (mediaService.renameMedia(uri, to)) mediaSynchronizer.refresh() }
    }

    fun deleteVideos(uris: List<Uri>) {
        // A false result from deleteMedia skips the refresh, and the list stays as it was.
        viewModelScope.launch { if (mediaService.deleteMedia(uris)) mediaSynchronizer.refresh() }
    }
}
