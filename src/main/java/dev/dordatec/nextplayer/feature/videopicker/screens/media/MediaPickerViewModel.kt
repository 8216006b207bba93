/*
 * Serves the start screen's data and applies its edits. The library lists from SharedModule become
 * StateFlows that start at Loading. Their upstream keeps running for 5 seconds after the last
 * collector leaves, so a short configuration change does not restart it. Preferences are collected
 * for the view model's whole life. Rename and delete ask the media service first and rescan the
 * library only when it reports success.
 */
package dev.dordatec.nextplayer.feature.videopicker.screens.media

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.SharedModule
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.core.media.services.MediaService
import dev.dordatec.nextplayer.core.media.sync.MediaSyncScheduler
import dev.dordatec.nextplayer.core.media.sync.MediaSynchronizer
import dev.dordatec.nextplayer.feature.videopicker.screens.FoldersState
import dev.dordatec.nextplayer.feature.videopicker.screens.VideosState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dev.dordatec.nextplayer.core.model.VideoPickerPreferences

/**
 * The video picker's start screen: the library's folders (or all its videos), sorted and shown as
 * its quick settings say.
 */
class MediaPickerViewModel(
    private val sharedModule: SharedModule,
    private val mediaService: MediaService,
    private val preferencesRepository: LocalPreferencesRepository,
    private val mediaSyncScheduler: MediaSyncScheduler,
    private val mediaSynchronizer: MediaSynchronizer,
) : ViewModel() {
    /**
     * Any emitted list becomes Success, even an empty one; Loading appears only before the first
     * emission.
     */
    val foldersState: StateFlow<FoldersState> = sharedModule.folders().map { FoldersState.Success(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), FoldersState.Loading)

    /**
     * Passes null where the folder view model passes its folder path.
     */
    val videosState: StateFlow<VideosState> = sharedModule.videos(null).map { VideosState.Success(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), VideosState.Loading)

    /**
     * A plain flow with no sharing, so each collector subscribes to SharedModule separately.
     */
    val lastPlayedVideo = sharedModule.lastPlayedVideo()

    /**
     * Holds VideoPickerPreferences() until the repository's first value arrives.
     */
    val preferences: StateFlow<VideoPickerPreferences> = preferencesRepository.applicationPreferences.map { it.videoPicker }
        .stateIn(viewModelScope, SharingStarted.Eagerly, VideoPickerPreferences())

    init {
        // Every creation of this view model calls startSync again, and so does every creation of
        // the folder view model.
        mediaSyncScheduler.startSync()
    }

    fun updateMenu(preferences: VideoPickerPreferences) {
        // Replaces the whole videoPicker section with the dialog's draft; copy keeps all other
        // application preferences as they are.
        viewModelScope.launch { preferencesRepository.updateApplicationPreferences { it.copy(videoPicker = preferences) } }
    }

    fun renameVideo(uri: Uri, to: String) {
        // A false result skips the refresh, and the lists stay as they were.
        viewModelScope.launch { if (mediaService.renameMedia(uri, to)) mediaSynchronizer.refresh() }
    }

    fun deleteVideos(uris: List<Uri>) {
        viewModelScope.launch { if (mediaService.deleteMedia(uris)) mediaSynchronizer.refresh() }
    }

    fun refresh() {
        // Rescans the library without any prior media change.
        viewModelScope.launch { mediaSynchronizer.refresh() }
    }
}
