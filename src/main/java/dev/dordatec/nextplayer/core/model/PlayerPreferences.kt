package dev.dordatec.nextplayer.core.model

import kotlinx.serialization.Serializable

/**
 * The player's preferences: playback, gestures, audio, decoder and subtitles.
 */
@Serializable
data class PlayerPreferences(
    val resume: Boolean = true,
    val rememberPlayerBrightness: Boolean = false,
    val playerBrightness: Float = 0.5f,
    val defaultPlaybackSpeed: Float = 1.0f,
    val rememberSelections: Boolean = true,
    val preferredAudioLanguage: String = "",
    val preferredSubtitleLanguage: String = "",
)
