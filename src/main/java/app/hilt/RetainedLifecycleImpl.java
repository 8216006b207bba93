/*
 * Tracks the listeners of a retained lifecycle in a set. Adding or removing one first requires the
 * main thread and then a lifecycle not yet marked cleared, and it throws if either check fails.
 */
package app.hilt;

import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the listeners until the owner clears the lifecycle; no listener may come or go after that.
 */
public class RetainedLifecycleImpl implements RetainedLifecycle {
    /**
     * A HashSet, so a listener added twice is stored once, and removing one that is absent does
     * nothing.
     */
    public final Set<RetainedLifecycle.OnClearedListener> listeners = new HashSet<>();
    public boolean cleared = false;

    @Override
    public void addOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        ThreadUtil.ensureMainThread();
        checkNotCleared();
        listeners.add(listener);
    }

    @Override
    public void removeOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        ThreadUtil.ensureMainThread();
        checkNotCleared();
        listeners.remove(listener);
    }

    private void checkNotCleared() {
        if (cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        }
    }
}
