package lifecycleapi;

import dagger.hilt.android.lifecycle.c_2;

/**
 * The lifecycle of a retained component, which tells its listeners when it is cleared.
 */
public interface RetainedLifecycle extends c_2 {
}
