package dev.dordatec.nextplayer.core.media.services

import android.content.Context

/**
 * Changes to media files on this device.
 */
class MediaService(val context: Context)
