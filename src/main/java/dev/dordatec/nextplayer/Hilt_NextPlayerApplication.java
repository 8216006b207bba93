/*
 * Base application class that owns a component provider. On the first onCreate it injects the
 * preferences repository and the application coroutine scope into the concrete application, and
 * only then calls the parent onCreate. Both fields are therefore set before any onCreate code in
 * the parent runs.
 */
package dev.dordatec.nextplayer;

import io.legado.app.App;

import holders.ValueHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.ApplicationComponentProvider;

import kotlinx.coroutines.CoroutineScope;

public abstract class Hilt_NextPlayerApplication extends App implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    public final ApplicationComponentProvider componentHolder = new ApplicationComponentProvider(new ValueHolder(this, 12));

    @Override
    public final Object generatedComponent() {
        return this.componentHolder.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The injected flag limits injection to a single pass even if onCreate is called again; it
        // is set before any field is assigned.
        if (!this.injected) {
            this.injected = true;
            ApplicationEntryPoint entryPoint = (ApplicationEntryPoint) this.componentHolder.generatedComponent();
            // This cast assumes the concrete subclass is NextPlayerApplication; any other subclass
            // fails here with ClassCastException.
            NextPlayerApplication application = (NextPlayerApplication) this;
            AppComponent appComponent = (AppComponent) entryPoint;
            application.preferencesRepository = appComponent.localPreferencesRepository();
            application.applicationScope = (CoroutineScope) appComponent.applicationScopeProvider.get();
        }
        super.onCreate();
    }
}
