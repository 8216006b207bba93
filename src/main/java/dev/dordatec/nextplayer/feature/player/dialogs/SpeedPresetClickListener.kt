/*
 * Sets the speed slider from a preset index fixed at construction. Indexes 0 to 6 jump to 1x
 * through 4x in 0.5 steps. Indexes 7 and 8 nudge the value by 0.1, 9 resets it to 1, 10 sets 0.2,
 * and any other index sets 0.5.
 */
package dev.dordatec.nextplayer.feature.player.dialogs

import android.view.View
import dev.dordatec.nextplayer.core.common.extensions.rounded
import dev.dordatec.nextplayer.feature.player.databinding.PlaybackSpeedBinding

class SpeedPresetClickListener(
    private val binding: PlaybackSpeedBinding,
    private val preset: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (preset) {
            0 -> binding.speedSlider.value = 1f
            1 -> binding.speedSlider.value = 1.5f
            2 -> binding.speedSlider.value = 2f
            3 -> binding.speedSlider.value = 2.5f
            4 -> binding.speedSlider.value = 3f
            5 -> binding.speedSlider.value = 3.5f
            6 -> binding.speedSlider.value = 4f
            // Steps up only while below 4.0, e.g. 1.0 goes to 1.1 after rounded().
            7 -> if (binding.speedSlider.value < 4.0f) binding.speedSlider.value = (binding.speedSlider.value + 0.1F).rounded()
            // Steps down only while above 0.2, e.g. 0.5 goes to 0.4.
            8 -> if (binding.speedSlider.value > 0.2f) binding.speedSlider.value = (binding.speedSlider.value - 0.1F).rounded()
            9 -> binding.speedSlider.value = 1f
            10 -> binding.speedSlider.value = 0.2f
            else -> binding.speedSlider.value = 0.5f
        }
    }
}
