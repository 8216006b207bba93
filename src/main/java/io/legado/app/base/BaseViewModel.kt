/*
 * A view-model base that exposes the application as its context and starts background work as
 * CoroutineJobs through ModeHelper. By default the work runs in viewModelScope, so it is cancelled
 * along with the view model.
 */
package io.legado.app.base

import app.dispatch.SwitchedCallable
import app.ui.style.ModeHelper
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.legado.app.App
import io.legado.app.help.coroutine.CoroutineJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** A view model that runs its work as [CoroutineJob]s of its own scope. */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Computed on each read: the result of SwitchedCallable with this view model and 12, cast to
     * App; a result of another type throws ClassCastException.
     */
    val context: Context get() = SwitchedCallable(this, 12)() as App

    /**
     * Every argument goes to ModeHelper.createCoroutine unchanged; the defaults, IO for block and
     * Main for executeContext, are the same as CoroutineJob's own.
     */
    fun execute(
        scope: CoroutineScope = viewModelScope,
        context: CoroutineContext = Dispatchers.IO,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        executeContext: CoroutineContext = Dispatchers.Main,
        block: suspend CoroutineScope.() -> Any?
    ): CoroutineJob = ModeHelper.createCoroutine(scope, context, start, executeContext, block)
}
