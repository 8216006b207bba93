package io.legado.app.ui.book.import_.remote

import dev.dordatec.nextplayer.FileListCallback
import io.legado.app.lib.alist.AlistClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Asks the Alist server [url] with [params] and hands the answer to [callback] on the main thread. */
class LoadFilesBlock(
    private val model: RemoteBookViewModel,
    private val url: String,
    private val params: Map<String, String>,
    private val callback: FileListCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val data = AlistClient(model, url, params).load()
        return withContext(Dispatchers.Main) { callback(data) }
    }
}

/** The failure of a [LoadFilesBlock]: stops the loading bar and shows the error. */
class LoadFilesCallback(
    private val callback: FileListCallback,
    private val model: RemoteBookViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        callback.activity.binding.refreshProgressBar.setAutoLoading(false)
        model.errorLiveData.value = error.localizedMessage ?: error.toString()
    }
}
