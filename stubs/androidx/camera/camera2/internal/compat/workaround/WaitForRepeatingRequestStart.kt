// Stands in for camera-camera2 1.3's androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
// (gone from the served camera 1.5): the start of streaming waits until the first repeating request has started.
package androidx.camera.camera2.internal.compat.workaround

import androidx.concurrent.futures.CallbackToFutureAdapter

class WaitForRepeatingRequestStart {
    /** Completes the start-streaming future (a package-private field in camera 1.3). */
    @JvmField var mStartStreamingCompleter: CallbackToFutureAdapter.Completer<Any?>? = null

    fun onRepeatingRequestStarted() {
        mStartStreamingCompleter?.set(null)
    }
}
