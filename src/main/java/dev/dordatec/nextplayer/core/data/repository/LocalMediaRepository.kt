package dev.dordatec.nextplayer.core.data.repository

import app.media.db.MediaDao
import entity.MediaItem2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.Folder
import model.Video
import relation.MediaWithExtras
import java.io.File
import java.util.Date

/**
 * The media library on this device, as the media database holds it.
 */
class LocalMediaRepository(private val mediaDao: MediaDao) {

    /** The videos of one folder, or of the whole library when [folderPath] is null. */
    fun getVideosFlow(folderPath: String? = null): Flow<List<Video>> =
        (if (folderPath == null) mediaDao.getAllWithExtras() else mediaDao.getAllWithExtrasFromFolder(folderPath))
            .map { list -> list.map(MediaWithExtras::media).map(MediaItem2::toVideo) }

    /** The folders that hold videos, each with its videos. */
    fun getFoldersFlow(): Flow<List<Folder>> = mediaDao.getAll().map { list ->
        list.map(MediaItem2::toVideo).groupBy(Video::parentPath).map { (path, videos) ->
            Folder(
                name = File(path).name.ifEmpty { path },
                path = path,
                mediaSize = videos.sumOf(Video::size),
                dateModified = videos.maxOf(Video::dateModified),
                mediaList = videos,
            )
        }
    }
}

fun MediaItem2.toVideo() = Video(
    id = mediaStoreId,
    path = path,
    parentPath = parentPath,
    uriString = uriString,
    nameWithExtension = name,
    duration = duration,
    width = width,
    height = height,
    size = size,
    dateModified = lastModified,
    playbackPosition = playbackPosition,
    lastPlayedAt = lastPlayedTime?.let(::Date),
)
