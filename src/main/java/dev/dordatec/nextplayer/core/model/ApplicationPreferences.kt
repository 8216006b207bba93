/*
 * Stored as JSON by ApplicationPreferencesSerializer; every property has a default, which fills in
 * keys missing from a stored file.
 */
package dev.dordatec.nextplayer.core.model

import kotlinx.serialization.Serializable

/**
 * The app-wide preferences: appearance and the media library.
 */
@Serializable
data class ApplicationPreferences(
    val themeConfig: ThemeConfig = ThemeConfig.SYSTEM,
    val useDynamicColors: Boolean = true,
    val useHighContrastDarkTheme: Boolean = false,
    val markLastPlayedMedia: Boolean = true,
    val excludeFolders: List<String> = emptyList(),
    val videoPicker: VideoPickerPreferences = VideoPickerPreferences(),
    val remoteServerId: Long = -1,
)

/**
 * Stored by constant name, so renaming a constant breaks existing files.
 */
enum class ThemeConfig { SYSTEM, OFF, ON }
