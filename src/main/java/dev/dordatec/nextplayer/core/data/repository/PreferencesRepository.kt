/*
 * Declares what callers need from preferences storage: a flow for each of the two preference
 * objects, and an update for each that takes a transform of the current value.
 */
package dev.dordatec.nextplayer.core.data.repository

import dev.dordatec.nextplayer.core.model.ApplicationPreferences
import dev.dordatec.nextplayer.core.model.PlayerPreferences
import kotlinx.coroutines.flow.Flow

interface PreferencesRepository {
    val applicationPreferences: Flow<ApplicationPreferences>
    val playerPreferences: Flow<PlayerPreferences>

    suspend fun updateApplicationPreferences(transform: suspend (ApplicationPreferences) -> ApplicationPreferences)

    suspend fun updatePlayerPreferences(transform: suspend (PlayerPreferences) -> PlayerPreferences)
}
