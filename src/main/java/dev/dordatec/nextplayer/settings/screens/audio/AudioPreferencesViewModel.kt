package dev.dordatec.nextplayer.settings.screens.audio

import androidx.lifecycle.ViewModel
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository

class AudioPreferencesViewModel(
    private val preferencesRepository: LocalPreferencesRepository,
) : ViewModel()
