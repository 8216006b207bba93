/*
 * Component that keeps a reference to the application component and holds a lifecycle provider
 * wrapped by DoubleCheck. Because of that wrapper, every get on lifecycleProvider returns the same
 * object, which is created lazily on the first call.
 */
package dev.dordatec.nextplayer;

import app.hilt.ActivityBuilderEntryPoint;
import app.hilt.RetainedLifecycleEntryPoint;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponent implements ActivityBuilderEntryPoint, RetainedLifecycleEntryPoint, GeneratedComponent {
    public final ActivityRetainedComponent self = this;
    public final AppComponent appComponent;
    public final Provider lifecycleProvider;

    public ActivityRetainedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The lifecycle provider is set up once for each component instance.
        this.lifecycleProvider = DoubleCheck.provider(new RetainedLifecycleProvider());
    }
}
