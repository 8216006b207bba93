// Stands in for camera-core 1.3's androidx.camera.core.internal.YuvToJpegProcessor (gone from the served camera 1.5):
// here only its close and the future that tells when it is closed.
package androidx.camera.core.internal

import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture

class YuvToJpegProcessor {
    private val closeFuture = ResolvableFuture.create<Void?>()

    fun getCloseFuture(): ListenableFuture<Void?> = closeFuture

    fun close() {
        closeFuture.set(null)
    }
}
