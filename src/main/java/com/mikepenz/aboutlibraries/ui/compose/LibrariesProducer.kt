/*
 * Produce-state step that runs the library loader on Dispatchers.IO and stores the resulting Libs
 * in the state only after the loader returns; if the loader throws, the value stays as it was.
 */
package com.mikepenz.aboutlibraries.ui.compose

import android.content.Context
import com.mikepenz.aboutlibraries.Libs
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LibrariesProducer(
    private val librariesBlock: (Context) -> Libs,
    private val context: Context,
) : suspend (ProduceStateScope<Libs?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Libs?>) {
        scope.value = withContext(Dispatchers.IO, LibrariesBlockCall(librariesBlock, context))
    }
}
