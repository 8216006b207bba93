package io.legado.app.help.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * A block run as a coroutine of [scope]: started as [start] says on [executeContext], the block itself runs
 * on [context].
 */
class CoroutineJob(
    scope: CoroutineScope,
    context: CoroutineContext,
    start: CoroutineStart,
    executeContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Any?,
) {
    val job = scope.launch(executeContext, start) { withContext(context) { block() } }

    companion object {
        val defaultScope = MainScope()
    }
}
