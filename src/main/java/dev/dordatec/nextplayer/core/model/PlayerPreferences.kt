package dev.dordatec.nextplayer.core.model

import kotlinx.serialization.Serializable
import model.Font

/**
 * The player's preferences: playback, gestures, audio, decoder and subtitles.
 */
@Serializable
data class PlayerPreferences(
    val resume: Boolean = true,
    val rememberBrightness: Boolean = false,
    val playerBrightness: Float = 0.5f,
    val defaultPlaybackSpeed: Float = 1.0f,
    val rememberSelections: Boolean = true,
    val preferredAudioLanguage: String = "",
    val preferredSubtitleLanguage: String = "",
    val requireAudioFocus: Boolean = true,
    val pauseOnHeadsetDisconnect: Boolean = true,
    val showSystemVolumePanel: Boolean = true,
    val enableVolumeBoost: Boolean = false,
    val decoderPriority: DecoderPriority = DecoderPriority.PREFER_DEVICE,
    val useSeekControls: Boolean = true,
    val useSwipeControls: Boolean = true,
    val useZoomControls: Boolean = true,
    val autoplay: Boolean = true,
    val autoPip: Boolean = false,
    // empty: the subtitle's encoding is detected
    val subtitleTextEncoding: String = "",
    val subtitleFont: Font = Font.DEFAULT,
    val subtitleTextBold: Boolean = true,
    val subtitleBackground: Boolean = false,
    val applyEmbeddedStyles: Boolean = true,
    val useSystemCaptionStyle: Boolean = false,
)

/** Which decoders the player tries first: the device's, the app's own, or the device's only. */
enum class DecoderPriority { PREFER_DEVICE, PREFER_APP, DEVICE_ONLY }
