package dev.dordatec.nextplayer.core.domain

import dev.dordatec.nextplayer.core.data.repository.LocalMediaRepository
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Reads the media library in the order the preferences ask for.
 */
class MediaQueryUseCase(
    val mediaRepository: LocalMediaRepository,
    val preferencesRepository: LocalPreferencesRepository,
    val dispatcher: CoroutineDispatcher,
    val kind: Int,
)
