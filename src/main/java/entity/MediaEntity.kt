package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A row of the `media` table: one video of the device, keyed by its content uri. The columns up to
 * `format` come from MediaStore; the playback state after them is written by the player.
 */
@Entity(tableName = "media", indices = [Index("parent_path")])
data class MediaEntity(
    @PrimaryKey @ColumnInfo(name = "uri") val uriString: String,
    @ColumnInfo(name = "path") val path: String,
    @ColumnInfo(name = "filename") val name: String,
    @ColumnInfo(name = "parent_path") val parentPath: String,
    @ColumnInfo(name = "last_modified") val lastModified: Long,
    @ColumnInfo(name = "size") val size: Long,
    @ColumnInfo(name = "width") val width: Int,
    @ColumnInfo(name = "height") val height: Int,
    @ColumnInfo(name = "duration") val duration: Long,
    @ColumnInfo(name = "media_store_id") val mediaStoreId: Long,
    @ColumnInfo(name = "format") val format: String? = null,
    @ColumnInfo(name = "thumbnail_path") val thumbnailPath: String? = null,
    @ColumnInfo(name = "playback_position") val playbackPosition: Long = 0,
    @ColumnInfo(name = "audio_track_index") val audioTrackIndex: Int? = null,
    @ColumnInfo(name = "subtitle_track_index") val subtitleTrackIndex: Int? = null,
    @ColumnInfo(name = "playback_speed") val playbackSpeed: Float? = null,
    @ColumnInfo(name = "last_played_time") val lastPlayedTime: Long? = null,
    @ColumnInfo(name = "external_subs") val externalSubs: String = "",
    @ColumnInfo(name = "video_scale") val videoScale: Float = 1f,
)
