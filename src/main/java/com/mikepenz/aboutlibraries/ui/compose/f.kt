package com.mikepenz.aboutlibraries.ui.compose

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class f(
    private val librariesBlock: (Context) -> u3.c_2,
    private val context: Context,
) : suspend (CoroutineScope) -> u3.c_2 {
    /**
     * The scope is ignored; the block runs in the caller's coroutine context.
     */
    override suspend fun invoke(scope: CoroutineScope): u3.c_2 = librariesBlock(context)
}
