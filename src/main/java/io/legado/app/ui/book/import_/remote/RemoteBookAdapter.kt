/*
 * Shows RemoteBookViewModel's listing and keeps the selection in a LinkedHashSet. Across a new
 * listing, only books still present stay selected. Clicks go to RemoteBookActivity, which the
 * callBack is cast to; it opens folders, syncs books and updates the count bar through
 * onSelectionChanged. A selection change rebinds with a payload, so only the check box is
 * refreshed.
 */
package io.legado.app.ui.book.import_.remote

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dev.dordatec.nextplayer.`R$id`
import dev.dordatec.nextplayer.`R$layout`
import io.legado.app.model.remote.RemoteBook

/**
 * The remote listing: a tap opens a folder or toggles a book's selection (books on the shelf and
 * folders are never selected), a long press syncs a book.
 */
class RemoteBookAdapter(private val context: Context, val callBack: RemoteImportCallback) :
    RecyclerView.Adapter<RemoteBookAdapter.Holder>() {
    val items = ArrayList<RemoteBook>()
    /**
     * Membership relies on RemoteBook equality. After setItems, only books equal to one in the new
     * list stay selected.
     */
    val selected = LinkedHashSet<RemoteBook>()

    /** How many items may be selected. */
    val checkableCount: Int get() = items.count { !it.isDir && !it.isOnBookShelf }

    /**
     * Throws ClassCastException if callBack is a RemoteImportCallback other than
     * RemoteBookActivity.
     */
    private val activity get() = callBack as RemoteBookActivity

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(books: List<RemoteBook>) {
        items.clear()
        items.addAll(books)
        selected.retainAll(books.toSet())
        notifyDataSetChanged()
        activity.onSelectionChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cbSelect: CheckBox = view.findViewById<CheckBox>(`R$id`.cb_select)!!
        val tvName: TextView = view.findViewById<TextView>(`R$id`.tv_name)!!
        val tvSize: TextView = view.findViewById<TextView>(`R$id`.tv_size)!!
        val tvDate: TextView = view.findViewById<TextView>(`R$id`.tv_date)!!
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(`R$layout`.item_import_book, parent, false)).apply {
            itemView.setOnClickListener {
                val book = items.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                if (book.isDir) {
                    activity.openDir(book)
                } else if (!book.isOnBookShelf) {
                    // remove returns false when the book was not selected, so a single tap toggles
                    // it either way.
                    if (!selected.remove(book)) selected.add(book)
                    // The true payload makes onBindViewHolder stop after the check box and leave
                    // the texts untouched.
                    notifyItemChanged(bindingAdapterPosition, true)
                    activity.onSelectionChanged()
                }
            }
            itemView.setOnLongClickListener {
                val book = items.getOrNull(bindingAdapterPosition)
                if (book != null && !book.isDir) activity.sync(book)
                // The long press is consumed only for books; for folders and missing items it
                // returns false.
                book != null && !book.isDir
            }
        }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        val book = items[position]
        holder.cbSelect.visibility = if (book.isDir || book.isOnBookShelf) View.INVISIBLE else View.VISIBLE
        holder.cbSelect.isChecked = selected.contains(book)
        if (payloads.isNotEmpty()) return
        holder.tvName.text = if (book.isDir) book.filename + "/" else book.filename
        holder.tvSize.text = if (book.isDir) "" else Formatter.formatShortFileSize(context, book.size)
        // A lastModify of 0, which Alist items without a modified time get, shows no date.
        holder.tvDate.text = if (book.lastModify > 0) DateFormat.format("yyyy-MM-dd HH:mm", book.lastModify) else ""
    }

    override fun onBindViewHolder(holder: Holder, position: Int) = onBindViewHolder(holder, position, mutableListOf())
}
