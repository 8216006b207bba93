package dev.dordatec.nextplayer.settings.screens.appearance

import androidx.lifecycle.ViewModel
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository

class AppearancePreferencesViewModel(
    private val preferencesRepository: LocalPreferencesRepository,
) : ViewModel()
