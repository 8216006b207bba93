/*
 * Resets or flips one value held in a Compose MutableState each time it is called with no
 * arguments. Indices 0 to 6 write null, 7 to 13 replace a VideoPickerPreferences with a copy in
 * which one boolean is inverted, 14 and 15 write false, and 16 writes true. Cases 7 to 13 read the
 * current value before writing it, so the state must already hold VideoPickerPreferences when they
 * run.
 */
package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.runtime.MutableState
import dev.dordatec.nextplayer.core.model.VideoPickerPreferences

// Shared callback: caseIndex picks whether the state is cleared, a preference flag is toggled or a dialog flag is set.
class StateUpdateCallback(val state: MutableState<Any?>, val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> state.value = null
            1 -> state.value = null
            2 -> state.value = null
            3 -> state.value = null
            4 -> state.value = null
            5 -> state.value = null
            6 -> state.value = null
            // The cast throws ClassCastException if the state holds anything else, null included.
            // For example, with isSortAscending true, one call stores a copy where it is false,
            // and a second call brings back true.
            7 -> state.value =
                (state.value as VideoPickerPreferences).copy(
                    isSortAscending = !(state.value as VideoPickerPreferences).isSortAscending,
                )
            8 -> state.value =
                (state.value as VideoPickerPreferences).copy(
                    isSortEnabled = !(state.value as VideoPickerPreferences).isSortEnabled,
                )
            9 -> state.value =
                (state.value as VideoPickerPreferences).copy(
                    isGroupEnabled = !(state.value as VideoPickerPreferences).isGroupEnabled,
                )
            10 -> state.value =
                (state.value as VideoPickerPreferences).copy(
                    isDescriptionEnabled = !(state.value as VideoPickerPreferences).isDescriptionEnabled,
                )
            11 -> state.value =
                (state.value as VideoPickerPreferences).copy(
                    isPreviewEnabled = !(state.value as VideoPickerPreferences).isPreviewEnabled,
                )
            12 -> state.value =
                (state.value as VideoPickerPreferences).copy(
                    isModifiedEnabled = !(state.value as VideoPickerPreferences).isModifiedEnabled,
                )
            13 -> state.value =
                (state.value as VideoPickerPreferences).copy(
                    isRemoteEnabled = !(state.value as VideoPickerPreferences).isRemoteEnabled,
                )
            14 -> state.value = false
            15 -> state.value = false
            // Any index above 16, or a negative one, falls through to else and also writes true.
            16 -> state.value = true
            else -> state.value = true
        }
    }
}
