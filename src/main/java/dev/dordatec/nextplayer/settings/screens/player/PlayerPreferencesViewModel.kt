package dev.dordatec.nextplayer.settings.screens.player

import androidx.lifecycle.ViewModel
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository

class PlayerPreferencesViewModel(
    private val preferencesRepository: LocalPreferencesRepository,
) : ViewModel()
