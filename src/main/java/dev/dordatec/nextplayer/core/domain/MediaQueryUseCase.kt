package dev.dordatec.nextplayer.core.domain

import com.google.android.material.internal.SortComparator
import dev.dordatec.nextplayer.core.data.repository.LocalMediaRepository
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import model.Folder
import model.Video
import dev.dordatec.nextplayer.core.model.VideoPickerPreferences
import dev.dordatec.nextplayer.core.model.SortBy

/**
 * Reads the media library in the order the video picker's preferences ask for, without the
 * excluded folders. [kind] 0 reads the folders (a [Folder] list), any other kind the videos (a
 * [Video] list).
 */
class MediaQueryUseCase(
    val mediaRepository: LocalMediaRepository,
    val preferencesRepository: LocalPreferencesRepository,
    val dispatcher: CoroutineDispatcher,
    val kind: Int,
) {
    /** The folders, or the videos of [folderPath] (of the whole library when null). */
    operator fun invoke(folderPath: String? = null): Flow<List<Any>> {
        val media: Flow<List<Any>> = if (kind == 0) mediaRepository.getFoldersFlow() else mediaRepository.getVideosFlow(folderPath)
        return combine(media, preferencesRepository.applicationPreferences) { items, preferences ->
            items.filter { (if (it is Folder) it.path else (it as Video).parentPath) !in preferences.excludeFolders }
                .sortedWith(order(preferences.videoPicker))
        }.flowOn(dispatcher)
    }

    companion object {
        /** Folders by count, size or date; videos by duration, size, date or last played; both by name. */
        private fun order(preferences: VideoPickerPreferences): Comparator<Any> {
            if (!preferences.isSortEnabled) return compareBy { if (it is Folder) it.path else (it as Video).path }
            val byName = Comparator<Any> { a, b -> SortComparator(1).compare(nameOf(a), nameOf(b)) }
            val folders = when (preferences.sortBy) {
                SortBy.COUNT -> 3
                SortBy.SIZE -> 4
                SortBy.DATE -> 5
                else -> null
            }
            val videos = when (preferences.sortBy) {
                SortBy.DURATION -> 6
                SortBy.SIZE -> 7
                SortBy.DATE -> 8
                SortBy.LAST_PLAYED -> 9
                else -> null
            }
            val order = Comparator<Any> { a, b ->
                val kind = if (a is Folder) folders else videos
                (kind?.let { SortComparator(it).compare(a, b) }?.takeIf { it != 0 }) ?: byName.compare(a, b)
            }
            return if (preferences.isSortAscending) order else order.reversed()
        }

        private fun nameOf(item: Any) = if (item is Folder) item.name else (item as Video).nameWithExtension
    }
}
