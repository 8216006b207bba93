package dev.dordatec.nextplayer;

import io.legado.app.App;

import callbacks.IndexedCallback;
import hiltcomponents.ComponentManager;
import app.hilt.ApplicationComponentProvider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Application base that fills NextPlayerApplication's repository and scope before App's own
 * start-up runs.
 */
public abstract class Hilt_NextPlayerApplication extends App implements ComponentManager {
    public boolean injected = false;
    public final ApplicationComponentProvider componentHolder = new ApplicationComponentProvider(new IndexedCallback(this, 12));

    @Override
    public final Object generatedComponent() {
        return this.componentHolder.component();
    }

    @Override
    public void onCreate() {
        // The injected flag makes injection happen at most once, even if onCreate is called again.
        if (!this.injected) {
            this.injected = true;
            ApplicationEntryPoint entryPoint = (ApplicationEntryPoint) this.componentHolder.component();
            // Assumes the only subclass is NextPlayerApplication; any other subclass throws
            // ClassCastException here.
            NextPlayerApplication application = (NextPlayerApplication) this;
            AppComponent appComponent = (AppComponent) entryPoint;
            application.preferencesRepository = appComponent.localPreferencesRepository();
            application.applicationScope = (CoroutineScope) appComponent.applicationScopeProvider.get();
        }
        // Injection comes first so the fields are already set when the parent onCreate runs.
        super.onCreate();
    }
}
