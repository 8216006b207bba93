/*
 * Routes a compound button's check change by kind: 0 forwards it to a chip's stored listeners, 1
 * selects or clears the remote book list, and any other kind passes the new state to the playback
 * speed dialog's callback. The target must match the kind, or the cast throws ClassCastException.
 */
package ui.listeners

import android.widget.CompoundButton
import cn.hutool.core.util.ReflectUtil
import com.google.android.material.chip.Chip
import com.google.android.material.internal.MaterialCheckable
import dev.dordatec.nextplayer.feature.player.dialogs.PlaybackSpeedControlsDialogFragment
import io.legado.app.ui.book.import_.remote.RemoteBookActivity
import io.legado.app.ui.widget.SelectActionBar

class CheckedChangeListener(val target: Any?, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                target as Chip
                // The chip group's listener: it checks or unchecks the chip in the group and tells the
                // group's listener only when that changed the group's state.
                val listener = ReflectUtil.getFieldValue(target, "onCheckedChangeListenerInternal")
                // A null field value means no listener is set, so the call is skipped.
                if (listener != null) {
                    @Suppress("UNCHECKED_CAST")
                    (listener as MaterialCheckable.OnCheckedChangeListener<Chip>).onCheckedChanged(target, isChecked)
                }
                // This listener receives buttonView rather than target.
                val listener2 = ReflectUtil.getFieldValue(target, "onCheckedChangeListener") as CompoundButton.OnCheckedChangeListener?
                if (listener2 != null) {
                    listener2.onCheckedChanged(buttonView, isChecked)
                }
            }
            1 -> {
                target as SelectActionBar
                // Only presses pass, so checks set from code leave the selection alone; buttonView
                // must not be null.
                if (buttonView!!.isPressed) {
                    // With no callback the method returns early; a callback that is not a
                    // RemoteBookActivity makes the cast throw.
                    val adapter = target.callBack?.let {
                        (it as RemoteBookActivity).adapter
                    } ?: return
                    if (isChecked) {
                        adapter.items.forEach {
                            // Directories and items already on the bookshelf are never selected.
                            if (!it.isDir && !it.isOnBookShelf) {
                                adapter.selected.add(it)
                            }
                        }
                    } else {
                        adapter.selected.clear()
                    }
                    // Every row is redrawn, then the activity refreshes its selection count.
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
