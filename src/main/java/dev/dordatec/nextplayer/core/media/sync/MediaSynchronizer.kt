package dev.dordatec.nextplayer.core.media.sync

import android.content.Context

/**
 * Copies the device's videos from MediaStore into the media database.
 */
class MediaSynchronizer(val context: Context)
