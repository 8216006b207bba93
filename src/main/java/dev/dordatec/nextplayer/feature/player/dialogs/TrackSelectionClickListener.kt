package dev.dordatec.nextplayer.feature.player.dialogs

import android.content.DialogInterface

class TrackSelectionClickListener(
    private val fragment: TrackSelectionDialogFragment,
    private val trackNames: Array<String>,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface, idx: Int) {
        when (kind) {
            0 -> {
                // Any index at or beyond trackNames.size is reported as -1; the dialog is
                // dismissed after the callback either way.
                fragment.onTrackSelected.invoke((if (idx >= trackNames.size) null else idx) ?: -1)
                d.dismiss()
            }
            else -> {
                fragment.onTrackSelected.invoke((if (idx >= trackNames.size) null else idx) ?: -1)
                d.dismiss()
            }
        }
    }
}
