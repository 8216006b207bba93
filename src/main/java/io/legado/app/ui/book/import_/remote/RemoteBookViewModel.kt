package io.legado.app.ui.book.import_.remote

import app.dispatch.SwitchedCallable
import android.app.Application
import androidx.lifecycle.MutableLiveData
import dev.dordatec.nextplayer.NextPlayerApplication
import io.legado.app.base.BaseViewModel
import io.legado.app.data.appDb
import io.legado.app.data.entities.Server
import io.legado.app.exception.NoStackTraceException
import io.legado.app.help.coroutine.CoroutineCallback
import io.legado.app.help.coroutine.CoroutineJob
import io.legado.app.model.remote.RemoteBook
import io.legado.app.model.remote.RemoteBookManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The remote screen's state: the chosen server ([remoteServer], [remoteManager]), the listing of
 * the current folder as [dataFlow] (sorted by [sortKey], filtered through [bookFilter]), and the
 * last error in [errorLiveData].
 */
class RemoteBookViewModel(application: Application) : BaseViewModel(application) {
    interface DataCallback {
        fun setItems(remoteFiles: List<RemoteBook>)
    }

    /** The unfiltered listing and the channel that the screen's filter sends its result to. */
    class BookFilter(val books: List<RemoteBook>, val channel: SendChannel<List<RemoteBook>>)

    var sortKey = RemoteBookSort.Default
    var dataCallback: DataCallback? = null
    var bookFilter: BookFilter? = null
    var remoteServer: Server? = null
    var remoteManager: RemoteBookManager? = null
    val errorLiveData = MutableLiveData<String>()

    val dataFlow = callbackFlow<List<RemoteBook>> {
        val list = ArrayList<RemoteBook>()
        bookFilter = BookFilter(list, channel)
        dataCallback = object : DataCallback {
            override fun setItems(remoteFiles: List<RemoteBook>) {
                list.clear()
                list.addAll(remoteFiles)
                trySend(ArrayList(list))
            }
        }
        awaitClose { SwitchedCallable(this@RemoteBookViewModel, 15)() }
    }.map { books ->
        val order = if (RemoteBookSortWhenMappings.CASE_BY_ORDINAL[sortKey.ordinal] == 1)
            RemoteBookComparator.DIR_NAME_ORDER else RemoteBookComparator.DIR_TIME_ORDER
        books.sortedWith { a, b -> order.invoke(a, b) as Int }
    }

    /**
     * Lists the root folder of the chosen server (or of the first saved one); a [given] server is
     * saved (into the saved one of its type, URL and user, if any) and chosen first. [onReady] gets the root path.
     */
    fun initData(given: Server?, onReady: (String) -> Unit) = report(execute {
        given?.let { g ->
            val saved = appDb.serverDao.getAll().firstOrNull {
                it.type == g.type && it.serverUrl == g.serverUrl && it.serverConfig.username == g.serverConfig.username
            }?.also { appDb.serverDao.update(it.copy(config = g.config)) } ?: g.also { appDb.serverDao.insert(it) }
            chooseServer(saved.id)
        }
        val server = appDb.serverDao.get(chosenServerId()) ?: appDb.serverDao.getAll().firstOrNull()
            ?: throw NoStackTraceException("no server")
        remoteServer = server
        val manager = RemoteBookManager(server, model = this@RemoteBookViewModel)
        remoteManager = manager
        show(manager.getRemoteBookList(manager.rootPath))
        withContext(Dispatchers.Main) { onReady(manager.rootPath) }
    })

    fun loadRemoteBookList(path: String) = report(execute {
        val manager = remoteManager ?: throw NoStackTraceException("no server")
        show(manager.getRemoteBookList(path))
    })

    fun makeDir(path: String, name: String) = report(execute {
        if (!remoteManager!!.makeDir(path, name)) throw NoStackTraceException("cannot create folder $name")
        show(remoteManager!!.getRemoteBookList(path))
    })

    fun sync(book: RemoteBook, path: String) = report(execute {
        remoteManager!!.sync(book)
        show(remoteManager!!.getRemoteBookList(path))
    })

    /** The id of the chosen server, kept in the app preferences. */
    suspend fun chosenServerId(): Long =
        (getApplication<NextPlayerApplication>()).preferencesRepository!!.applicationPreferences.first().remoteServerId

    suspend fun chooseServer(id: Long) {
        getApplication<NextPlayerApplication>().preferencesRepository!!.updateApplicationPreferences { it.copy(remoteServerId = id) }
    }

    /** The listing goes to the screen on the main thread, where its filter reads it too. */
    private suspend fun show(books: List<RemoteBook>) = withContext(Dispatchers.Main) { dataCallback?.setItems(books) }

    private fun report(job: CoroutineJob) = job.apply {
        errorCallback = CoroutineCallback(null) { errorLiveData.value = it.localizedMessage ?: it.toString() }
    }
}
