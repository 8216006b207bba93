/*
 * Builds a single-choice list of track names followed by one extra Disable row. Click handling
 * goes to TrackSelectionClickListener, which is given the fragment, the names and the track type.
 */
package dev.dordatec.nextplayer.feature.player.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.media3.common.C
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dev.dordatec.nextplayer.core.ui.`R$string`

/**
 * Lists the audio or subtitle tracks and, after them, "Disable"; the chosen index goes to onTrackSelected
 * (-1 for "Disable") and the dialog closes.
 */
class TrackSelectionDialogFragment(
    private val type: Int,
    private val trackNames: Array<String>,
    private val selectedTrack: Int,
    val onTrackSelected: (Int) -> Unit,
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Any type other than audio gets the subtitle title.
        val audio = type == C.TRACK_TYPE_AUDIO
        // A negative selectedTrack checks the appended Disable row, whose index equals
        // trackNames.size. For example, three tracks and -1 check index 3.
        return MaterialAlertDialogBuilder(requireActivity())
            .setTitle(if (audio) `R$string`.select_audio_track else `R$string`.select_subtitle_track)
            .setSingleChoiceItems(
                trackNames + getString(`R$string`.disable),
                if (selectedTrack < 0) trackNames.size else selectedTrack,
                TrackSelectionClickListener(this, trackNames, type),
            )
            .create()
    }
}
