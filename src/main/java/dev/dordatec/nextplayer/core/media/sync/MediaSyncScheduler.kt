package dev.dordatec.nextplayer.core.media.sync

import android.content.Context

/**
 * Starts a media synchronization.
 */
class MediaSyncScheduler(val context: Context)
