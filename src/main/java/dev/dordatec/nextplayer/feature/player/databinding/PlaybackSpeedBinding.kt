/*
 * Wraps the inflated speed layout and looks up its three controls by id once, in the constructor.
 */
package dev.dordatec.nextplayer.feature.player.databinding

import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.android.material.slider.Slider
import dev.dordatec.nextplayer.`R$id`
import dev.dordatec.nextplayer.`R$layout`

/** The views of layout playback_speed: the speed slider, its value label and the skip-silence switch. */
class PlaybackSpeedBinding(val root: LinearLayout) {
    val speedSlider: Slider = ViewCompat.requireViewById(root, `R$id`.speed_slider)
    val progress: TextView = ViewCompat.requireViewById(root, `R$id`.progress)
    val skipSilence: CompoundButton = ViewCompat.requireViewById(root, `R$id`.skip_silence)

    companion object {
        // The layout is inflated without a parent, and the dialog fragment passes the root to
        // setView. The cast requires the layout's root to be a LinearLayout.
        fun inflate(inflater: LayoutInflater) = PlaybackSpeedBinding(inflater.inflate(`R$layout`.playback_speed, null, false) as LinearLayout)
    }
}
