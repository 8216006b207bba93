package dev.dordatec.nextplayer.core.data.repository

import app.media.db.MediaDao
import entity.MediaEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Folder
import model.Video
import relation.MediaWithExtras
import java.io.File
import java.util.Date

/**
 * The media library on this device, as the media database holds it.
 */
class LocalMediaRepository(private val mediaDao: MediaDao) {

    /** The MediaStore videos of one folder, or of the whole library when [folderPath] is null. */
    fun getVideosFlow(folderPath: String? = null): Flow<List<Video>> =
        (if (folderPath == null) mediaDao.getAllWithExtras() else mediaDao.getAllWithExtrasFromFolder(folderPath))
            .map { list -> list.map(MediaWithExtras::media).filter { it.mediaStoreId != 0L }.map(MediaEntity::toVideo) }

    /** The folders that hold MediaStore videos, each with its videos (the player's rows of other videos are left out). */
    fun getFoldersFlow(): Flow<List<Folder>> = mediaDao.getAll().map { list ->
        list.filter { it.mediaStoreId != 0L }.map(MediaEntity::toVideo).groupBy(Video::parentPath).map { (path, videos) ->
            Folder(
                name = File(path).name.ifEmpty { path },
                path = path,
                mediaSize = videos.sumOf(Video::size),
                dateModified = videos.maxOf(Video::dateModified),
                mediaList = videos,
            )
        }
    }

    /** The player's stored state of the video at [uri], or null when it was never played. */
    suspend fun getMediaState(uri: String): MediaState? = mediaDao.get(uri)?.takeIf { it.lastPlayedTime != null }?.let {
        MediaState(it.playbackPosition, it.audioTrackIndex, it.subtitleTrackIndex, it.playbackSpeed)
    }

    /**
     * Stores the player's state of the video at [uri] in the media table (position, audio and subtitle track,
     * speed) and when it played; a video the library does not hold yet (a remote one) gets its own row.
     */
    suspend fun updateMediaState(uri: String, position: Long, audioTrackIndex: Int?, subtitleTrackIndex: Int?, playbackSpeed: Float?) = withContext(Dispatchers.IO) {
        if (mediaDao.get(uri) == null) {
            val path = Uri.parse(uri).path ?: uri
            val file = File(path)
            mediaDao.upsertAll(listOf(MediaEntity(uri, path, file.name, file.parent ?: "", 0, 0, 0, 0, 0, 0)), emptyList())
        }
        mediaDao.updateMediumState(uri, position, audioTrackIndex, subtitleTrackIndex, playbackSpeed, System.currentTimeMillis())
    }
}

/** What the player stores per video; a track index of -1 means that track type is off. */
data class MediaState(val position: Long, val audioTrackIndex: Int?, val subtitleTrackIndex: Int?, val playbackSpeed: Float?)

fun MediaEntity.toVideo() = Video(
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
