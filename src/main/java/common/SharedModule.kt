package common

import dev.dordatec.nextplayer.core.data.repository.LocalMediaRepository
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository

/**
 * What the video-picker screens share: the media library and the preferences that sort it.
 */
class SharedModule(
    val mediaRepository: LocalMediaRepository,
    val preferencesRepository: LocalPreferencesRepository,
)
