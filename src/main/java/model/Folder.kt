package model

/**
 * A folder of the media library with its videos.
 */
data class Folder(
    val name: String,
    val path: String,
    val mediaSize: Long,
    val dateModified: Long,
    val mediaList: List<Video>,
)
