package dev.dordatec.nextplayer.settings.screens.medialibrary

import androidx.lifecycle.ViewModel
import dev.dordatec.nextplayer.core.data.repository.LocalMediaRepository
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository

class MediaLibraryPreferencesViewModel(
    private val mediaRepository: LocalMediaRepository,
    private val preferencesRepository: LocalPreferencesRepository,
) : ViewModel()
