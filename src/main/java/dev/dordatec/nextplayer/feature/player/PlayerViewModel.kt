package dev.dordatec.nextplayer.feature.player

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.dordatec.nextplayer.core.data.repository.LocalMediaRepository
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.core.data.repository.MediaState
import dev.dordatec.nextplayer.core.domain.PlaylistUseCase
import dev.dordatec.nextplayer.core.model.PlayerPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PlayerViewModel(
    private val mediaRepository: LocalMediaRepository,
    private val preferencesRepository: LocalPreferencesRepository,
    private val playlistUseCase: PlaylistUseCase,
) : ViewModel() {
    val playerPreferences: Flow<PlayerPreferences> = preferencesRepository.playerPreferences

    suspend fun getPlaylist(uri: Uri): List<Uri> = playlistUseCase(uri)

    /** The last state stored; each one waits for the one before it, and a read waits for them all. */
    private var lastSave: Job? = null

    suspend fun getMediaState(uri: Uri): MediaState? {
        lastSave?.join()
        return mediaRepository.getMediaState(uri.toString())
    }

    /** Stores the state of the video at uri; not cancelled with the view model, so a closing player's state is kept. */
    fun saveMediaState(uri: Uri, position: Long, audioTrackIndex: Int?, subtitleTrackIndex: Int?, playbackSpeed: Float) {
        val previous = lastSave
        lastSave = viewModelScope.launch(NonCancellable) {
            previous?.join()
            mediaRepository.updateMediaState(uri.toString(), position, audioTrackIndex, subtitleTrackIndex, playbackSpeed)
        }
    }

    suspend fun setPlayerBrightness(brightness: Float) {
        preferencesRepository.updatePlayerPreferences { it.copy(playerBrightness = brightness) }
    }
}
