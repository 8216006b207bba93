/*
 * Builds the application component on first request from the application held in
 * applicationHolder. It uses double-checked locking on lock so that concurrent callers share one
 * instance.
 */
package app.hilt;

import dagger.hilt.internal.GeneratedComponentManager;

import dev.dordatec.nextplayer.Hilt_NextPlayerApplication;

import holders.ValueHolder;

public final class ApplicationComponentProvider implements GeneratedComponentManager<Object> {
    public final ValueHolder applicationHolder;
    public volatile dev.dordatec.nextplayer.AppComponent component;
    public final Object lock = new Object();

    public ApplicationComponentProvider(ValueHolder applicationHolder) {
        this.applicationHolder = applicationHolder;
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    // The cast requires applicationHolder.value to be a
                    // Hilt_NextPlayerApplication; it is rewrapped in a new ValueHolder with the
                    // extra argument 11 before AppComponent receives it.
                    ValueHolder holder = new ValueHolder((Hilt_NextPlayerApplication) this.applicationHolder.value, 11);
                    this.component = new dev.dordatec.nextplayer.AppComponent(holder);
                }
            }
        }
        return this.component;
    }
}
