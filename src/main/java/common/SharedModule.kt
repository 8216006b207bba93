package common

import dev.dordatec.nextplayer.core.data.repository.LocalMediaRepository
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.core.domain.MediaQueryUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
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
}
