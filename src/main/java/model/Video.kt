package model

import java.util.Date

/**
 * A video of the media library, as the picker shows it.
 */
data class Video(
    val id: Long,
    val path: String,
    val parentPath: String,
    val uriString: String,
    val nameWithExtension: String,
    val duration: Long,
    val width: Int,
    val height: Int,
    val size: Long,
    val dateModified: Long,
    val playbackPosition: Long,
    val lastPlayedAt: Date?,
) {
    val name: String get() = nameWithExtension.substringBeforeLast(".")

    /** How much of the video was played, from 0 to 1. */
    val playedPercentage: Float get() = if (duration > 0) (playbackPosition.toFloat() / duration).coerceIn(0f, 1f) else 0f
}
