package dev.dordatec.nextplayer.core.model

import kotlinx.serialization.Serializable

/**
 * How the video picker sorts and shows the media library (its quick settings).
 */
@Serializable
data class VideoPickerPreferences(
    val sortBy: SortBy = SortBy.NAME,
    val isSortAscending: Boolean = true,
    /** Off: the library's own order (by path) instead of [sortBy]. */
    val isSortEnabled: Boolean = true,
    /** Folders first, each with its videos; off: one list of all videos. */
    val isGroupEnabled: Boolean = true,
    /** A line under each name: duration and size of a video, video count and size of a folder. */
    val isDescriptionEnabled: Boolean = true,
    /** A thumbnail before each video. */
    val isPreviewEnabled: Boolean = true,
    /** The date each video or folder was last modified. */
    val isModifiedEnabled: Boolean = false,
    /** A button that opens the remote (cloud storage) import. */
    val isRemoteEnabled: Boolean = false,
)

enum class SortBy { NAME, COUNT, SIZE, DATE, DURATION, LAST_PLAYED }
