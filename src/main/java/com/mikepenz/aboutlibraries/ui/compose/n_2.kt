package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.runtime.MutableState
import preferences.Preferences

// Shared callback: caseIndex picks whether the state is cleared, a preference flag is toggled or a dialog flag is set.
class n_2(val state: MutableState<Any?>, val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> state.value = null
            1 -> state.value = null
            2 -> state.value = null
            3 -> state.value = null
            4 -> state.value = null
            5 -> state.value = null
            6 -> state.value = null
            7 -> state.value =
                (state.value as Preferences).copy(
                    isSortAscending = !(state.value as Preferences).isSortAscending,
                )
            8 -> state.value =
                (state.value as Preferences).copy(
                    isSortEnabled = !(state.value as Preferences).isSortEnabled,
                )
            9 -> state.value =
                (state.value as Preferences).copy(
                    isGroupEnabled = !(state.value as Preferences).isGroupEnabled,
                )
            10 -> state.value =
                (state.value as Preferences).copy(
                    isDescriptionEnabled = !(state.value as Preferences).isDescriptionEnabled,
                )
            11 -> state.value =
                (state.value as Preferences).copy(
                    isPreviewEnabled = !(state.value as Preferences).isPreviewEnabled,
                )
            12 -> state.value =
                (state.value as Preferences).copy(
                    isModifiedEnabled = !(state.value as Preferences).isModifiedEnabled,
                )
            13 -> state.value =
                (state.value as Preferences).copy(
                    isRemoteEnabled = !(state.value as Preferences).isRemoteEnabled,
                )
            14 -> state.value = false
            15 -> state.value = false
            16 -> state.value = true
            else -> state.value = true
        }
    }
}
