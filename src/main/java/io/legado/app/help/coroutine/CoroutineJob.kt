package io.legado.app.help.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs [block] in [context] as a job of [scope] started in [executeContext]; a failure goes to
 * [errorCallback], which may be set after the constructor returns (the job starts by dispatch).
 */
class CoroutineJob(
    scope: CoroutineScope,
    context: CoroutineContext = Dispatchers.IO,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    executeContext: CoroutineContext = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Any?
) {
    companion object {
        val defaultScope = MainScope()
    }

    var errorCallback: CoroutineCallback? = null

    val job: Job = scope.launch(executeContext, start) {
        try {
            withContext(context, block)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            errorCallback?.let { withContext(it.context ?: EmptyCoroutineContext) { it.block(this, e) } }
        }
    }
}

/** A callback of a [CoroutineJob], run in [context] (or where the job runs when null). */
class CoroutineCallback(val context: CoroutineContext?, val block: suspend CoroutineScope.(Throwable) -> Unit)
