package dev.dordatec.nextplayer;

import hiltcomponents.GeneratedComponent;
import hiltmanagers.ActivityRetainedEntryPoint;
import hiltmanagers.ActivityRetainedMarker;
import hiltproviders.CachedProvider;
import hiltproviders.Provider;

public final class ActivityRetainedComponent implements ActivityRetainedMarker, ActivityRetainedEntryPoint, GeneratedComponent {
    /**
     * Always refers to this same instance.
     */
    public final ActivityRetainedComponent self = this;
    public final AppComponent appComponent;
    public final Provider builderProvider;

    public ActivityRetainedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The builder provider is set up once for each component instance.
        this.builderProvider = CachedProvider.of(new RetainedComponentBuilderProvider());
    }
}
