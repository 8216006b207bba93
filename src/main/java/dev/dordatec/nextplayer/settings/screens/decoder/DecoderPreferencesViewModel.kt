package dev.dordatec.nextplayer.settings.screens.decoder

import androidx.lifecycle.ViewModel
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository

class DecoderPreferencesViewModel(
    private val preferencesRepository: LocalPreferencesRepository,
) : ViewModel()
