package lifecycleimpl;

import dagger.hilt.android.lifecycle.b;

import java.util.HashSet;
import java.util.Set;

import lifecycleapi.RetainedLifecycle;
import threading.ThreadChecks;

/**
 * Keeps the listeners until the owner clears the lifecycle; no listener may come or go after that.
 */
public class RetainedLifecycleImpl implements RetainedLifecycle {
    public final Set<b> listeners = new HashSet<>();
    public boolean cleared = false;

    @Override
    public void addOnClearedListener(b listener) {
        ThreadChecks.ensureMainThread();
        checkNotCleared();
        listeners.add(listener);
    }

    @Override
    public void removeOnClearedListener(b listener) {
        ThreadChecks.ensureMainThread();
        checkNotCleared();
        listeners.remove(listener);
    }

    private void checkNotCleared() {
        if (cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        }
    }
}
