/*
 * A provider that builds a new RetainedLifecycleImpl on every get() call and never caches one.
 */
package dev.dordatec.nextplayer;

import app.hilt.RetainedLifecycleImpl;

import javax.inject.Provider;

public final class RetainedLifecycleProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
