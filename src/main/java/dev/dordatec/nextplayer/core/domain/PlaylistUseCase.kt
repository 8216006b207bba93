package dev.dordatec.nextplayer.core.domain

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Builds the player's playlist around the video it starts with.
 */
class PlaylistUseCase(
    val mediaQueryUseCase: MediaQueryUseCase,
    val context: Context,
    val dispatcher: CoroutineDispatcher,
)
