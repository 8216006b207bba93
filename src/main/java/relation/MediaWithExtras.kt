package relation

import androidx.room.Embedded
import androidx.room.Relation
import entity.MediaExtra
import entity.MediaEntity
import entity.MediaStream

/**
 * A media row with its related rows: its extra (or null) and its audio and subtitle streams.
 */
data class MediaWithExtras(
    @Embedded val media: MediaEntity,
    @Relation(parentColumn = "uri", entityColumn = "uri") val extra: MediaExtra?,
    @Relation(parentColumn = "uri", entityColumn = "media_uri") val audioStreams: List<MediaStream>,
    @Relation(parentColumn = "uri", entityColumn = "media_uri") val subtitleStreams: List<MediaStream>,
)
