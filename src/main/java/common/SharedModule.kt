package common

import dev.dordatec.nextplayer.core.data.repository.LocalMediaRepository
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.core.domain.MediaQueryUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import model.Folder
import model.Video

/**
 * What the video-picker screens share: the media library sorted by the picker's preferences.
 */
@Suppress("UNCHECKED_CAST")
class SharedModule(
    val mediaRepository: LocalMediaRepository,
    val preferencesRepository: LocalPreferencesRepository,
) {
    private val foldersQuery = MediaQueryUseCase(mediaRepository, preferencesRepository, Dispatchers.Default, 0)
    private val videosQuery = MediaQueryUseCase(mediaRepository, preferencesRepository, Dispatchers.Default, 1)

    fun folders(): Flow<List<Folder>> = foldersQuery() as Flow<List<Folder>>

    fun videos(folderPath: String?): Flow<List<Video>> = videosQuery(folderPath) as Flow<List<Video>>

    /** The uri of the video played last, while the media library settings mark it; else null. */
    fun lastPlayedVideo(): Flow<String?> = combine(mediaRepository.getVideosFlow(), preferencesRepository.applicationPreferences) { videos, preferences ->
        videos.filter { preferences.markLastPlayedMedia && it.lastPlayedAt != null }.maxByOrNull { it.lastPlayedAt!! }?.uriString
    }
}
