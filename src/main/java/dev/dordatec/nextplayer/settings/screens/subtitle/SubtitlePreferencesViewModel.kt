package dev.dordatec.nextplayer.settings.screens.subtitle

import androidx.lifecycle.ViewModel
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository

class SubtitlePreferencesViewModel(
    private val preferencesRepository: LocalPreferencesRepository,
) : ViewModel()
