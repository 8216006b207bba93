/*
 * Lists the rows of the servers table in a dialog over the remote screen and writes every change
 * straight to the table. edit inserts the Server it builds, and delete removes one. observeAll
 * pushes each new list back through ServersFlow on the main thread. chosenId is read from the
 * preferences before the first list and decides which radio button is checked. choose stores the
 * new id through the shared RemoteBookViewModel, then asks RemoteBookActivity to list its root and
 * closes the dialog.
 */
package io.legado.app.ui.book.import_.remote

import app.dispatch.SwitchedCallable
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.dordatec.nextplayer.`R$id`
import dev.dordatec.nextplayer.`R$layout`
import dev.dordatec.nextplayer.`R$menu`
import dev.dordatec.nextplayer.core.ui.`R$string`
import io.legado.app.data.appDb
import io.legado.app.data.entities.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The saved servers, following the `servers` table live: add, edit, delete, and pick one, which
 * becomes the chosen server of the remote screen.
 */
class ServersDialog : DialogFragment() {
    val adapter by lazy { SwitchedCallable(this, 16)() as ServersAdapter }
    /**
     * Shared with RemoteBookActivity, so chooseServer and chosenServerId go through the same
     * preferences the screen reads.
     */
    private val viewModel by activityViewModels<RemoteBookViewModel>()
    /**
     * Stays -1 until the preference is read, so no radio button is checked before then.
     */
    private var chosenId = -1L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(`R$layout`.dialog_recycler_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Toolbar>(`R$id`.tool_bar)!!.apply {
            setTitle(`R$string`.server_config)
            inflateMenu(`R$menu`.servers)
            // Every toolbar menu item opens an empty editor for a new server.
            setOnMenuItemClickListener { edit(null); true }
        }
        view.findViewById<RecyclerView>(`R$id`.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(context)
            setAdapter(this@ServersDialog.adapter)
        }
        // The id is read before collecting starts, so the first list is already bound with the
        // right check. The collection stops with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            chosenId = viewModel.chosenServerId()
            appDb.serverDao.observeAll().collect(ServersFlow(ServersFlowCollector(this@ServersDialog)))
        }
    }

    /** Edits [server], or a new one when null, and saves it. */
    fun edit(server: Server?) {
        val view = layoutInflater.inflate(`R$layout`.dialog_webdav_server, null) as LinearLayout
        val spType = view.findViewById<Spinner>(`R$id`.sp_type)!!
        spType.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, Server.TYPE.entries.map { it.name })
        // Spinner positions follow Server.TYPE ordinals, so the OK handler maps the selected index
        // back with entries[position].
        spType.setSelection(server?.type?.ordinal ?: 0)
        val config = server?.serverConfig ?: Server.ServerConfig()
        // The order matters: the OK handler destructures the four fields in this order, as name,
        // url, username and password.
        val fields = listOf("name" to server?.name, "url" to config.url, "username" to config.username, "password" to config.password)
            .map { (hint, value) ->
                (layoutInflater.inflate(`R$layout`.item_source_edit, view, false) as EditText).apply {
                    this.hint = hint
                    setText(value)
                    // The hint doubles as the field's key, so only the field hinted "password" is
                    // masked.
                    if (hint == "password") inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    view.addView(this)
                }
            }
        AlertDialog.Builder(requireContext()).setTitle(`R$string`.server_config).setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val (name, url, username, password) = fields.map { it.text.toString().trim() }
                // A new server gets the current time in milliseconds as its id, while an edited
                // one keeps its id and sort number. An empty name falls back to the URL. A new
                // server's sortNumber is the item count, so it is 3 when three servers are listed.
                val saved = Server(
                    id = server?.id ?: System.currentTimeMillis(),
                    name = name.ifEmpty { url },
                    type = Server.TYPE.entries[spType.selectedItemPosition],
                    config = Server.ServerConfig(url, username, password).toJson(),
                    sortNumber = server?.sortNumber ?: adapter.itemCount
                )
                // Written off the main thread; the list refreshes when observeAll emits again.
                lifecycleScope.launch(Dispatchers.IO) { appDb.serverDao.insert(saved) }
            }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    inner class ServersAdapter(private val context: Context) : RecyclerView.Adapter<ServersAdapter.Holder>() {
        val items = ArrayList<Server>()

        fun setItems(servers: List<Server>) {
            items.clear()
            items.addAll(servers)
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val rbServer: RadioButton = view.findViewById<RadioButton>(`R$id`.rb_server)!!
            val ivEdit: ImageView = view.findViewById<ImageView>(`R$id`.iv_edit)!!
            val ivDelete: ImageView = view.findViewById<ImageView>(`R$id`.iv_delete)!!
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(context).inflate(`R$layout`.item_server_select, parent, false)).apply {
                rbServer.setOnClickListener { items.getOrNull(bindingAdapterPosition)?.let(::choose) }
                ivEdit.setOnClickListener { items.getOrNull(bindingAdapterPosition)?.let(::edit) }
                ivDelete.setOnClickListener {
                    val server = items.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                    // Deleted off the main thread; the row disappears once observeAll emits the
                    // new list.
                    lifecycleScope.launch(Dispatchers.IO) { appDb.serverDao.delete(server) }
                }
            }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.rbServer.text = items[position].name
            // Exactly the row whose id equals chosenId is checked; none is checked if no row
            // matches.
            holder.rbServer.isChecked = items[position].id == chosenId
        }
    }

    private fun choose(server: Server) {
        chosenId = server.id
        // The preference write finishes before onServerSelected, because the screen's initData
        // reads chosenServerId. dismissAllowingStateLoss closes the dialog even when the state has
        // already been saved.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { viewModel.chooseServer(server.id) }
            (activity as? RemoteBookActivity)?.onServerSelected()
            dismissAllowingStateLoss()
        }
    }
}
