/*
 * When the user releases the speed slider, passes its value through rounded() and reports it to
 * the fragment's onSpeedChange callback. It then shows the same value in the progress label; touch
 * start does nothing.
 */
package dev.dordatec.nextplayer.feature.player.dialogs

import com.google.android.material.slider.Slider
import dev.dordatec.nextplayer.core.common.extensions.rounded
import dev.dordatec.nextplayer.feature.player.databinding.PlaybackSpeedBinding

class SpeedSliderListener(
    private val binding: PlaybackSpeedBinding,
    private val fragment: PlaybackSpeedControlsDialogFragment
) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {}

    override fun onStopTrackingTouch(slider: Slider) {
        val speed = binding.speedSlider.value.rounded()
        fragment.onSpeedChange.invoke(speed)
        binding.progress.text = speed.toString()
    }
}
