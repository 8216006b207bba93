/*
 * The application class. Its two fields start as null and are not set in this class, so any code
 * that reads them must handle null.
 */
package dev.dordatec.nextplayer

import dev.dordatec.nextplayer.core.data.repository.PreferencesRepository
import kotlinx.coroutines.CoroutineScope

class NextPlayerApplication : Hilt_NextPlayerApplication() {
    @JvmField
    var preferencesRepository: PreferencesRepository? = null

    @JvmField
    var applicationScope: CoroutineScope? = null
}
