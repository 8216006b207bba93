package io.legado.app.ui.widget

import ui.listeners.CheckedChangeListener
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import app.ui.misc.SelectActionBarClickListener
import dev.dordatec.nextplayer.`R$id`
import dev.dordatec.nextplayer.`R$layout`
import dev.dordatec.nextplayer.core.ui.`R$string`
import io.legado.app.ui.book.import_.remote.RemoteBookActivity
import io.legado.app.ui.book.import_.remote.RemoteImportCallback

/**
 * The bar under a selectable list: "select all" with the count, "revert selection" and the main
 * action; [callBack] is the screen that owns the list.
 */
class SelectActionBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var callBack: RemoteImportCallback? = null
    private val cbSelectedAll: CheckBox
    private val btnRevertSelection: Button
    private val btnSelectActionMain: Button

    init {
        inflate(context, `R$layout`.view_select_action_bar, this)
        cbSelectedAll = findViewById<CheckBox>(`R$id`.cb_selected_all)!!
        btnRevertSelection = findViewById<Button>(`R$id`.btn_revert_selection)!!
        btnSelectActionMain = findViewById<Button>(`R$id`.btn_select_action_main)!!
        btnRevertSelection.setOnClickListener(SelectActionBarClickListener(this, 0))
        btnSelectActionMain.setOnClickListener(SelectActionBarClickListener(this, 1))
        // "select all": only a press changes the selection, not upCountView setting the box
        cbSelectedAll.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        upCountView(0, 0)
    }

    fun upCountView(selectCount: Int, allCount: Int) {
        cbSelectedAll.isChecked = selectCount > 0 && selectCount == allCount
        cbSelectedAll.text = context.getString(`R$string`.select_all_count, selectCount, allCount)
        btnRevertSelection.isEnabled = allCount > 0
        btnSelectActionMain.isEnabled = selectCount > 0
    }
}
