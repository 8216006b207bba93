package io.legado.app.ui.book.import_.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Hands each list of the servers table, read in the background, to [collector] on the main thread. */
class ServersFlow(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = withContext(Dispatchers.Main) { collector.emit(value) }
}
