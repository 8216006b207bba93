/*
 * Adds subtitle setters to the player preferences view model. Each one passes a copy-transform to
 * the inherited update that changes a single field and keeps the rest.
 */
package dev.dordatec.nextplayer.settings.screens.subtitle

import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.settings.screens.player.PlayerPreferencesViewModel

class SubtitlePreferencesViewModel(
    preferencesRepository: LocalPreferencesRepository,
) : PlayerPreferencesViewModel(preferencesRepository) {
    fun updatePreferredSubtitleLanguage(language: String) = update { it.copy(preferredSubtitleLanguage = language) }

    fun updateSubtitleTextEncoding(encoding: String) = update { it.copy(subtitleTextEncoding = encoding) }
}
