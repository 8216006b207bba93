/*
 * Drives the remote listing through RemoteBookViewModel. dataFlow fills the adapter and stops the
 * loading bar, and errorLiveData shows the message. dirList is the folder stack, and its last
 * entry is the folder that every load, sync and new folder uses. initData empties the stack, and
 * only the view model's onReady callback pushes the root, so openDir, goBack and load expect that
 * root to be present. The adapter and the selection bar call back into openDir, sync and
 * onSelectionChanged.
 */
package io.legado.app.ui.book.import_.remote

import app.dispatch.SwitchedCallable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.search.TextChangeListener
import dev.dordatec.nextplayer.`R$id`
import dev.dordatec.nextplayer.`R$layout`
import dev.dordatec.nextplayer.`R$menu`
import dev.dordatec.nextplayer.core.ui.`R$string`
import io.legado.app.data.entities.Server
import io.legado.app.databinding.ActivityImportBookBinding
import io.legado.app.model.remote.RemoteBook
import kotlinx.coroutines.launch

/**
 * The remote import screen: lists a folder of the chosen server, filters it by file name, enters
 * folders and goes back up, creates a folder, selects books and plays them. An intent with a "url"
 * extra (and "type" WEBDAV or ALIST, "username", "password") saves that server and chooses it.
 */
class RemoteBookActivity : AppCompatActivity(), RemoteImportCallback, ServerSelectionListener {
    val binding by lazy { ActivityImportBookBinding.inflate(layoutInflater) }
    val viewModel by viewModels<RemoteBookViewModel>()
    /**
     * Built lazily, on first use in onCreate. The cast throws ClassCastException if
     * SwitchedCallable returns anything but a RemoteBookAdapter.
     */
    val adapter by lazy { SwitchedCallable(this, 14)() as RemoteBookAdapter }
    /**
     * Falls back to WEBDAV before a server is chosen, so until then openDir pushes book.path.
     */
    val serverType: Server.TYPE get() = viewModel.remoteServer?.type ?: Server.TYPE.WEBDAV

    /** The folders entered, the root first; the last is shown. */
    private val dirList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolBar.inflateMenu(`R$menu`.book_remote)
        binding.toolBar.setOnMenuItemClickListener(::onMenuItemClick)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.selectActionBar.callBack = this
        binding.editView.addTextChangedListener(TextChangeListener(this, 1))
        binding.tvGoBack.setOnClickListener { goBack() }
        // Back first climbs one folder. It closes the screen only at the root, where goBack
        // returns false.
        onBackPressedDispatcher.addCallback(this) { if (!goBack()) finish() }
        lifecycleScope.launch {
            viewModel.dataFlow.collect {
                // Each listing from the view model ends the loading bar, and the empty message
                // shows only for an empty list.
                binding.refreshProgressBar.setAutoLoading(false)
                binding.tvEmptyMsg.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                adapter.setItems(it)
            }
        }
        viewModel.errorLiveData.observe(this) {
            binding.refreshProgressBar.setAutoLoading(false)
            binding.tvEmptyMsg.text = it
            binding.tvEmptyMsg.visibility = View.VISIBLE
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        // Without a url extra, given stays null and the server chosen earlier is listed. A type
        // name that is not a Server.TYPE entry makes valueOf throw IllegalArgumentException.
        val given = intent.getStringExtra("url")?.let {
            val config = Server.ServerConfig(it, intent.getStringExtra("username").orEmpty(), intent.getStringExtra("password").orEmpty())
            Server(name = it, type = Server.TYPE.valueOf(intent.getStringExtra("type") ?: "WEBDAV"), config = config.toJson())
        }
        initData(given)
    }

    /** Lists the root of the chosen server (saving [given] first). */
    fun initData(given: Server? = null) {
        // Clearing first means a failed init leaves dirList empty. menu_refresh checks for that
        // and retries initData instead of load.
        dirList.clear()
        binding.refreshProgressBar.setAutoLoading(true)
        viewModel.initData(given) {
            dirList.add(it)
            upPath()
        }
    }

    fun openDir(book: RemoteBook) {
        // Alist folders are addressed by their urlPath, such as "/books/" for folder books under
        // the root. WebDAV folders are addressed by their full URL. Each matches the path that
        // getRemoteBookList expects.
        dirList.add(if (serverType == Server.TYPE.ALIST) book.urlPath else book.path)
        load()
    }

    /** Goes up one folder; false at the root. */
    fun goBack(): Boolean {
        // With fewer than two entries only the root is left, or nothing, so there is nothing to
        // pop.
        if (dirList.size < 2) return false
        dirList.removeAt(dirList.lastIndex)
        load()
        return true
    }

    private fun load() {
        // The path text and back button update before the request, so they show the target folder
        // even if the listing fails.
        upPath()
        binding.refreshProgressBar.setAutoLoading(true)
        viewModel.loadRemoteBookList(dirList.last())
    }

    private fun upPath() {
        binding.tvPath.text = dirList.lastOrNull().orEmpty()
        binding.tvGoBack.isEnabled = dirList.size > 1
    }

    fun sync(book: RemoteBook) {
        binding.refreshProgressBar.setAutoLoading(true)
        // Passes the shown folder so the view model can list it again after the sync, which
        // refreshes isOnBookShelf.
        viewModel.sync(book, dirList.last())
    }

    fun onSelectionChanged() = updateSelectCount()

    /**
     * checkableCount leaves out folders and books on the shelf, so the select-all box is checked
     * only when every selectable book is chosen.
     */
    fun updateSelectCount() = binding.selectActionBar.upCountView(adapter.selected.size, adapter.checkableCount)

    /** The servers dialog chose a server. */
    fun onServerSelected() = initData()

    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            `R$id`.menu_sort_name, `R$id`.menu_sort_time -> {
                item.isChecked = true
                // Any item other than menu_sort_name sorts by time (Default).
                viewModel.sortKey = if (item.itemId == `R$id`.menu_sort_name) RemoteBookSort.Name else RemoteBookSort.Default
                // Sending a copy of the unfiltered listing makes dataFlow sort it again with the
                // new key; the search text is then cleared.
                viewModel.bookFilter?.let { it.channel.trySend(ArrayList(it.books)) }
                binding.editView.text.clear()
            }
            `R$id`.menu_server_config -> ServersDialog().show(supportFragmentManager, "serversDialog")
            `R$id`.menu_refresh -> if (dirList.isEmpty()) initData() else load()
            // Needs a current folder. The name is trimmed, and an empty name creates nothing.
            `R$id`.menu_add -> if (dirList.isNotEmpty()) {
                val view = layoutInflater.inflate(`R$layout`.dialog_edit_text, null)
                AlertDialog.Builder(this).setTitle(`R$string`.folder).setView(view)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        val name = view.findViewById<EditText>(`R$id`.edit_view)!!.text.toString().trim()
                        if (name.isNotEmpty()) viewModel.makeDir(dirList.last(), name)
                    }
                    .setNegativeButton(android.R.string.cancel, null).show()
            }
            else -> return false
        }
        return true
    }
}
