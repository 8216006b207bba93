package dev.dordatec.nextplayer.feature.player

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores the screen brightness a gesture left in the player preferences. */
class PersistBrightness(
    private val viewModel: PlayerViewModel,
    private val brightness: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setPlayerBrightness(brightness)
    }
}
