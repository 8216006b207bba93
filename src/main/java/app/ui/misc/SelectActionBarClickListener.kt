/*
 * Runs the action picked by type when a SelectActionBar button is clicked on a RemoteBookActivity:
 * 0 inverts the selection, 1 opens the selected files, and any other type does nothing. Both
 * actions read the activity's adapter and its shared selected set, and a null callBack ends the
 * click. For ALIST servers type 1 requests a file listing through the view model; otherwise it
 * starts PlayerActivity directly.
 */
package app.ui.misc

import android.content.Intent
import android.net.Uri
import android.view.View
import dev.dordatec.nextplayer.feature.player.PlayerActivity
import dev.dordatec.nextplayer.FileListCallback
import io.legado.app.data.entities.Server
import io.legado.app.help.coroutine.CoroutineCallback
import io.legado.app.model.remote.RemoteBook
import io.legado.app.ui.book.import_.remote.LoadFilesBlock
import io.legado.app.ui.book.import_.remote.LoadFilesCallback
import io.legado.app.ui.book.import_.remote.RemoteBookActivity
import io.legado.app.ui.widget.SelectActionBar

class SelectActionBarClickListener(
    private val actionBar: SelectActionBar,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                    // Throws if the callBack is not a RemoteBookActivity.
                    val activity = (actionBar.callBack ?: return) as RemoteBookActivity
                    val adapter = activity.adapter
                    val bookIterator = adapter.items.toList().iterator()
                    if (bookIterator.hasNext()) {
                        do {
                            val book = bookIterator.next()
                            // Directories and books already on the shelf are never toggled; every
                            // other item flips in or out of selected.
                            if (book.isDir || book.isOnBookShelf) {
                                //skip
                            } else if (adapter.selected.contains(book)) {
                                adapter.selected.remove(book)
                            } else {
                                adapter.selected.add(book)
                            }
                        } while (bookIterator.hasNext())
                    }
                    // Rebinds every row with payload true, then tells the activity that the
                    // selection changed.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, true)
                    (adapter.callBack as RemoteBookActivity).onSelectionChanged()
            }
            1 -> {
                    val activity = (actionBar.callBack ?: return) as RemoteBookActivity
                    val list = arrayListOf<String>()
                    activity.adapter.items.toList().forEach { book: RemoteBook ->
                        if (activity.adapter.selected.contains(book)) {
                            // ALIST servers are addressed by urlPath, others by path.
                            list.add(
                                if (activity.serverType == Server.TYPE.ALIST) book.urlPath else book.path
                            )
                        }
                    }
                    if (list.size == 0) {
                        return
                    }
                    if (activity.serverType == Server.TYPE.ALIST) {//Alist只支持单文件
                        activity.binding.refreshProgressBar.setAutoLoading(true)
                        val model = activity.viewModel
                        // Only list[0] is sent to the server, though FileListCallback receives the
                        // full list.
                        val path = list[0]
                        val callback = FileListCallback(activity, list, 6)
                        // Asks for page 1 with up to 200 entries and sends the server password;
                        // the last character of the path is dropped, so 'a/b/' goes out as 'a/b'.
                        val params = mapOf(
                            "page" to "1",
                            "per_page" to "200",
                            "password" to model.remoteManager!!.serverConfig.password,
                            "path" to path.substring(0, path.length - 1)
                        )
                        // baseUrl is joined directly to api/fs/get, so it must end with a slash
                        // for the URL to be valid.
                        val url = model.remoteManager!!.baseUrl + "api/fs/get"
                        val job = model.execute(block = LoadFilesBlock(model, url, params, callback, null))
                        // Failures of the job go to errorCallback, which wraps the same
                        // FileListCallback in a LoadFilesCallback.
                        job.errorCallback = CoroutineCallback(null, LoadFilesCallback(callback, model, null))

                    } else {
                        // Non-ALIST servers open PlayerActivity on the first path, with the server
                        // authorization, a mediaDisk flag and the whole selected list as extras.
                        val intent = Intent(activity, PlayerActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            data = Uri.parse(list[0])
                            putExtra(
                                "authorization",
                                activity.viewModel.remoteManager!!.serverConfig.authorization
                            )//设置身份码
                            putExtra(
                                "mediaDisk",
                                true
                            )
                            putStringArrayListExtra(
                                "list",
                                list
                            )
                        }
                        activity.startActivity(intent)
                    }
            }
            else -> return
        }
    }
}
