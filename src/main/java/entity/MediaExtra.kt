package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the `media_extra` table: what MediaStore tells about a video's stream, one row per media
 * uri.
 */
@Entity(tableName = "media_extra")
data class MediaExtra(
    @PrimaryKey @ColumnInfo(name = "uri") val uriString: String,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "bitrate") val bitrate: Long?,
    @ColumnInfo(name = "frame_rate") val frameRate: Float?,
)
