package com.mikepenz.aboutlibraries.ui.compose

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class g(
    private val librariesBlock: (Context) -> u3.c_2,
    private val context: Context,
) : suspend (ProduceStateScope<u3.c_2?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<u3.c_2?>) {
        // The block runs on Dispatchers.IO, off the main thread. The state stays null until it
        // returns.
        scope.value = withContext(Dispatchers.IO, f(librariesBlock, context))
    }
}
