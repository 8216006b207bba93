package entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A row of the `media_stream` table: one audio or subtitle track of a video.
 */
@Entity(tableName = "media_stream", primaryKeys = ["media_uri", "stream_index"])
data class MediaStream(
    @ColumnInfo(name = "media_uri") val mediaUri: String,
    @ColumnInfo(name = "stream_index") val index: Int,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "codec") val codec: String?,
    @ColumnInfo(name = "language") val language: String?,
    @ColumnInfo(name = "title") val title: String?,
) {
    companion object {
        const val AUDIO = "audio"
        const val SUBTITLE = "subtitle"
    }
}
