package dev.dordatec.nextplayer

import dev.dordatec.nextplayer.core.model.ApplicationPreferences

/**
 * MainActivity waits in [Loading] until the preferences are read.
 */
sealed class MainActivityUiState {
    data object Loading : MainActivityUiState()

    data class Success(val preferences: ApplicationPreferences) : MainActivityUiState()

    companion object {
        @JvmField
        val INITIAL: MainActivityUiState = Loading
    }
}
