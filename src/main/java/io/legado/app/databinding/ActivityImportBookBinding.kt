/*
 * Holds the views of the import-book layout, each found by id once, when the binding is built;
 * inflate creates the layout and wraps its root.
 */
package io.legado.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import dev.dordatec.nextplayer.`R$id`
import dev.dordatec.nextplayer.`R$layout`
import io.legado.app.ui.widget.RefreshProgressBar
import io.legado.app.ui.widget.SelectActionBar

/** The views of layout activity_import_book (hand-kept view binding). */
class ActivityImportBookBinding(val root: View) {
    /**
     * Every lookup ends in !!, so a layout that lacks any of these ids throws NullPointerException
     * while the binding is being built.
     */
    val toolBar: Toolbar = root.findViewById<Toolbar>(`R$id`.tool_bar)!!
    val tvPath: TextView = root.findViewById<TextView>(`R$id`.tv_path)!!
    val tvGoBack: TextView = root.findViewById<TextView>(`R$id`.tv_go_back)!!
    val editView: EditText = root.findViewById<EditText>(`R$id`.edit_view)!!
    val refreshProgressBar: RefreshProgressBar = root.findViewById<RefreshProgressBar>(`R$id`.refresh_progress_bar)!!
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(`R$id`.recycler_view)!!
    val tvEmptyMsg: TextView = root.findViewById<TextView>(`R$id`.tv_empty_msg)!!
    val selectActionBar: SelectActionBar = root.findViewById<SelectActionBar>(`R$id`.select_action_bar)!!

    companion object {
        /**
         * Inflated with no parent and not attached, so the root gets no layout params from a
         * parent; the caller must add it itself, for example as the content view.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityImportBookBinding(inflater.inflate(`R$layout`.activity_import_book, null, false))
    }
}
