/*
 * Runs as a coroutine block: an instance can be passed wherever a suspend (CoroutineScope) -> Unit
 * is expected, such as launch.
 */
package dev.dordatec.nextplayer.feature.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Hides the player's controls after delayMillis (the block of PlayerActivity.hideControlsJob). */
class HideControlsDelayed(
    private val delayMillis: Long,
    private val activity: PlayerActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay is cancellable, so cancelling the job before it ends keeps the controls shown.
        delay(delayMillis)
        activity.binding.playerView.hideController()
    }
}
