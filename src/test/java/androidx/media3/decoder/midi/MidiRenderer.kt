package androidx.media3.decoder.midi

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.BaseRenderer
import androidx.media3.exoplayer.RendererCapabilities

/** Stands in for media3's MIDI extension renderer, which DefaultRenderersFactory loads by name while extensions are on. */
class MidiRenderer(@Suppress("UNUSED_PARAMETER") context: Context) : BaseRenderer(C.TRACK_TYPE_AUDIO) {
    override fun getName() = "MidiRenderer"
    override fun isReady() = false
    override fun isEnded() = true
    override fun render(positionUs: Long, elapsedRealtimeUs: Long) {}
    override fun supportsFormat(format: Format) = RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE)
}
