/*
 * Exposes and updates the app-wide preferences and the player preferences through two separate
 * DataStore instances, one JSON file each, both running in the given scope; reads are flows that
 * emit the stored value and each later change.
 */
package dev.dordatec.nextplayer.core.data.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import dev.dordatec.nextplayer.core.datastore.serializer.ApplicationPreferencesSerializer
import dev.dordatec.nextplayer.core.datastore.serializer.PlayerPreferencesSerializer
import dev.dordatec.nextplayer.core.model.ApplicationPreferences
import dev.dordatec.nextplayer.core.model.PlayerPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * The preferences in two DataStore files under the app's files, so they survive a restart.
 */
class LocalPreferencesRepository(context: Context, scope: CoroutineScope) : PreferencesRepository {
    /**
     * DataStore allows only one active instance per file in a process, so this repository must
     * exist only once.
     */
    private val applicationStore: DataStore<ApplicationPreferences> = DataStoreFactory.create(
        serializer = ApplicationPreferencesSerializer,
        scope = scope,
        produceFile = { File(context.filesDir, "datastore/app_preferences.json") },
    )
    private val playerStore: DataStore<PlayerPreferences> = DataStoreFactory.create(
        serializer = PlayerPreferencesSerializer,
        scope = scope,
        produceFile = { File(context.filesDir, "datastore/player_preferences.json") },
    )

    /**
     * Emits the serializer's default value until a file has been written.
     */
    override val applicationPreferences: Flow<ApplicationPreferences> = applicationStore.data
    override val playerPreferences: Flow<PlayerPreferences> = playerStore.data

    /**
     * updateData runs updates one at a time, passes the current value to transform and writes its
     * result; if transform throws, nothing is written and the exception reaches the caller.
     */
    override suspend fun updateApplicationPreferences(transform: suspend (ApplicationPreferences) -> ApplicationPreferences) {
        applicationStore.updateData(transform)
    }

    override suspend fun updatePlayerPreferences(transform: suspend (PlayerPreferences) -> PlayerPreferences) {
        playerStore.updateData(transform)
    }
}
