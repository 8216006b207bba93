/*
 * Builds the speed dialog in onCreateDialog. It inflates the binding, seeds the slider and switch
 * from the constructor values, and then attaches the listeners that report changes through the two
 * callbacks. Preset buttons are found by walking the layout for tagged views.
 */
package dev.dordatec.nextplayer.feature.player.dialogs

import ui.listeners.CheckedChangeListener
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dev.dordatec.nextplayer.core.common.extensions.rounded
import dev.dordatec.nextplayer.core.ui.`R$string`
import dev.dordatec.nextplayer.feature.player.databinding.PlaybackSpeedBinding

/**
 * The playback speed dialog: presets and 0.1 steps set the slider and are reported at once, a drag is
 * reported when the slider is released; the switch turns skip-silence on or off.
 */
class PlaybackSpeedControlsDialogFragment(
    private val currentSpeed: Float,
    private val skipSilenceEnabled: Boolean,
    val onSpeedChange: (Float) -> Unit,
    val onCheckedChange: (Boolean) -> Unit,
) : DialogFragment() {
    /**
     * This is set in onCreateDialog, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PlaybackSpeedBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = PlaybackSpeedBinding.inflate(layoutInflater)
        // The speed is rounded and clamped into valueFrom..valueTo before it is set, because the
        // slider rejects a value outside its range.
        binding.speedSlider.value = currentSpeed.rounded().coerceIn(binding.speedSlider.valueFrom, binding.speedSlider.valueTo)
        binding.progress.text = binding.speedSlider.value.toString()
        binding.speedSlider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) {
                onSpeedChange(value)
                binding.progress.text = value.toString()
            }
        }
        binding.speedSlider.addOnSliderTouchListener(SpeedSliderListener(binding, this))
        bindPresets(binding.root)
        // The switch is checked before its listener is attached, so the starting value does not
        // fire onCheckedChange.
        binding.skipSilence.isChecked = skipSilenceEnabled
        binding.skipSilence.setOnCheckedChangeListener(CheckedChangeListener(this, 2))
        return MaterialAlertDialogBuilder(requireActivity())
            .setTitle(`R$string`.select_playback_speed)
            .setView(binding.root)
            .create()
    }

    /**
     * This recurses through the tree. Any view whose tag is a String gets a preset listener with
     * that tag parsed as an Int, and a string tag that is not a number throws
     * NumberFormatException while the dialog is built.
     */
    private fun bindPresets(view: View) {
        (view.tag as? String)?.let { view.setOnClickListener(SpeedPresetClickListener(binding, it.toInt())) }
        if (view is ViewGroup) view.children.forEach(::bindPresets)
    }
}
