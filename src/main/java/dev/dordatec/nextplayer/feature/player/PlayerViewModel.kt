package dev.dordatec.nextplayer.feature.player

import androidx.lifecycle.ViewModel
import dev.dordatec.nextplayer.core.data.repository.LocalMediaRepository
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.core.domain.PlaylistUseCase

class PlayerViewModel(
    private val mediaRepository: LocalMediaRepository,
    private val preferencesRepository: LocalPreferencesRepository,
    private val playlistUseCase: PlaylistUseCase,
) : ViewModel()
