package ui.listeners

import android.widget.CompoundButton
import checkable.CheckedStateListener
import com.google.android.material.chip.Chip
import com.google.android.material.internal.b
import dev.dordatec.nextplayer.feature.player.dialogs.PlaybackSpeedControlsDialogFragment
import io.legado.app.ui.book.import_.remote.RemoteBookActivity
import io.legado.app.ui.widget.SelectActionBar

/**
 * kind picks how target is cast: 0 is a Chip, 1 a SelectActionBar, and any other value a
 * PlaybackSpeedControlsDialogFragment.
 */
class CheckedChangeListener(val target: Any?, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                target as Chip
                val listener = target.j
                if (listener != null) {
                    val group = (listener as CheckedStateListener).owner as b
                    // notify the group only when checking or unchecking changed its state
                    if (if (isChecked) group.a(target) else group.e(target, group.e)) {
                        group.d()
                    }
                }
                // The chip's own listener runs after the group has been updated.
                val listener2 = target.i
                if (listener2 != null) {
                    listener2.onCheckedChanged(buttonView, isChecked)
                }
            }
            1 -> {
                target as SelectActionBar
                // Only press-driven changes act here, so setting the checked state from code never
                // changes the selection.
                if (buttonView!!.isPressed) {
                    // Without a callback there is no adapter, so nothing is done.
                    val adapter = target.callBack?.let {
                        (it as RemoteBookActivity).adapter
                    } ?: return
                    if (isChecked) {
                        adapter.items.forEach {
                            // Folders and books already on the shelf are never selected.
                            if (!it.isDir && !it.isOnBookShelf) {
                                adapter.selected.add(it)
                            }
                        }
                    } else {
                        // Unchecking clears every selection, including items picked one by one.
                        adapter.selected.clear()
                    }
                    adapter.notifyDataSetChanged()
                    (adapter.callBack as RemoteBookActivity).updateSelectCount()
                }
            }
            else -> {
                target as PlaybackSpeedControlsDialogFragment
                target.onCheckedChange.invoke(isChecked)
            }
        }
    }
}
