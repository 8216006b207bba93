/*
 * Suspending wrapper that ignores the coroutine scope, runs the library loader with the stored
 * Context and returns its Libs unchanged.
 */
package com.mikepenz.aboutlibraries.ui.compose

import android.content.Context
import com.mikepenz.aboutlibraries.Libs
import kotlinx.coroutines.CoroutineScope

class LibrariesBlockCall(
    private val librariesBlock: (Context) -> Libs,
    private val context: Context,
) : suspend (CoroutineScope) -> Libs {
    override suspend fun invoke(scope: CoroutineScope): Libs = librariesBlock(context)
}
