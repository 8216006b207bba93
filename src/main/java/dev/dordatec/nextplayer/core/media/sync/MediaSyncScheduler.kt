/*
 * Starts a synchronizer refresh at once and, on the first call only, registers a MediaStore video
 * observer whose every change launches another refresh in the same scope.
 */
package dev.dordatec.nextplayer.core.media.sync

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the media database in step with MediaStore: a synchronization now, and another whenever
 * MediaStore's videos change.
 */
class MediaSyncScheduler(
    private val context: Context,
    private val synchronizer: MediaSynchronizer,
    private val scope: CoroutineScope,
) {
    private var observer: ContentObserver? = null

    fun startSync() {
        scope.launch { synchronizer.refresh() }
        // Guards the observer check and the registration so that concurrent calls register only
        // one observer; the refresh above still runs on every call.
        synchronized(this) {
            if (observer != null) return
            // Callbacks arrive on the main thread.
            observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    scope.launch { synchronizer.refresh() }
                }
            }.also { context.contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, it) }
        }
    }
}
