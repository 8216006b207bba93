package dev.dordatec.nextplayer.feature.videopicker.screens.mediaFolder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import common.SharedModule
import dev.dordatec.nextplayer.core.media.services.MediaService
import dev.dordatec.nextplayer.core.media.sync.MediaSyncScheduler
import dev.dordatec.nextplayer.core.media.sync.MediaSynchronizer
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository

class MediaPickerFolderViewModel(
    private val sharedModule: SharedModule,
    private val savedStateHandle: SavedStateHandle,
    private val mediaService: MediaService,
    private val preferencesRepository: LocalPreferencesRepository,
    private val mediaSyncScheduler: MediaSyncScheduler,
    private val mediaSynchronizer: MediaSynchronizer,
) : ViewModel()
