package dev.dordatec.nextplayer

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.text.TextLayoutResult
import kotlinx.coroutines.CoroutineDispatcher
import org.robolectric.util.ReflectionHelpers
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Compose keeps one AndroidUiDispatcher.Main for the whole run, and Robolectric empties the main
 * looper after each test. A test that ends while the dispatcher's post is still queued leaves it
 * marked as scheduled, so it never runs again: snapshot changes are no longer applied and the next
 * compose test never gets idle. This clears the marks and dispatches once, in each compose test.
 */
fun restartComposeUiDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as CoroutineDispatcher
    ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
    ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
    dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
}

/** The colour that a text node is drawn in. */
fun SemanticsNodeInteraction.textColor() = mutableListOf<TextLayoutResult>()
    .also { fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it) }[0].layoutInput.style.color
