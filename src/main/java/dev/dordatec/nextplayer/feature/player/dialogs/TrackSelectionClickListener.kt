/*
 * Passes the clicked item's index to the fragment's onTrackSelected callback and dismisses the
 * dialog, behaving identically for audio and every other track type.
 */
package dev.dordatec.nextplayer.feature.player.dialogs

import android.content.DialogInterface
import androidx.media3.common.C

class TrackSelectionClickListener(
    private val fragment: TrackSelectionDialogFragment,
    private val trackNames: Array<String>,
    private val trackType: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, index: Int) {
        when (trackType) {
            C.TRACK_TYPE_AUDIO -> {
                // An index at or past trackNames.size, e.g. 3 with three names, is reported as -1.
                fragment.onTrackSelected.invoke(if (index >= trackNames.size) -1 else index)
                dialog.dismiss()
            }
            else -> {
                fragment.onTrackSelected.invoke(if (index >= trackNames.size) -1 else index)
                dialog.dismiss()
            }
        }
    }
}
