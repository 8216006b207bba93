package dev.dordatec.nextplayer.core.data.repository

import android.content.Context

/**
 * The media library on this device.
 */
class LocalMediaRepository(val context: Context)
