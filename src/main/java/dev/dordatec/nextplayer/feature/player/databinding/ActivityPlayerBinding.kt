/*
 * Gives typed access to the player screen's views. The companion inflates the layout with no
 * parent and wraps its FrameLayout root, and the constructor then looks up each child view once by
 * id, so every field is filled as soon as the binding exists.
 */
package dev.dordatec.nextplayer.feature.player.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.media3.ui.PlayerView
import dev.dordatec.nextplayer.`R$id`
import dev.dordatec.nextplayer.`R$layout`

/** The views of layout activity_player. */
class ActivityPlayerBinding(val root: FrameLayout) {
    /**
     * requireViewById throws at construction if an id is missing from the layout, so a view that
     * is dropped or renamed fails here instead of surfacing later as a null.
     */
    val playerView: PlayerView = ViewCompat.requireViewById(root, `R$id`.player_view)
    val topBar: View = ViewCompat.requireViewById(root, `R$id`.top_bar)
    val speedButton: View = ViewCompat.requireViewById(root, `R$id`.speed_button)
    val audioTrackButton: View = ViewCompat.requireViewById(root, `R$id`.audio_track_button)
    val subtitleTrackButton: View = ViewCompat.requireViewById(root, `R$id`.subtitle_track_button)
    val infoLayout: View = ViewCompat.requireViewById(root, `R$id`.info_layout)
    val infoText: TextView = ViewCompat.requireViewById(root, `R$id`.info_text)
    val brightnessGestureLayout: View = ViewCompat.requireViewById(root, `R$id`.brightness_gesture_layout)
    val brightnessText: TextView = ViewCompat.requireViewById(root, `R$id`.brightness_text)
    val volumeGestureLayout: View = ViewCompat.requireViewById(root, `R$id`.volume_gesture_layout)
    val volumeText: TextView = ViewCompat.requireViewById(root, `R$id`.volume_text)

    companion object {
        // The layout is inflated with a null parent and attachToRoot false, so the root is not
        // attached anywhere and the caller places it. The cast fails if the layout's root is not a
        // FrameLayout.
        fun inflate(inflater: LayoutInflater) = ActivityPlayerBinding(inflater.inflate(`R$layout`.activity_player, null, false) as FrameLayout)
    }
}
