package dev.dordatec.nextplayer.core.common.extensions

import kotlin.math.roundToInt

/** Rounded to one decimal, the playback speed slider's step. */
fun Float.rounded(): Float = (this * 10).roundToInt() / 10f
