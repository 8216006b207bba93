package io.legado.app.base

import androidx.lifecycle.LifecycleService

/**
 * A service whose work runs in its lifecycle scope; [onScopeActive] is its work, called only while
 * that scope is still active.
 */
abstract class BaseService : LifecycleService() {
    abstract fun onScopeActive()
}
