package dev.dordatec.nextplayer;

import android.content.Context;

import app.media.db.MediaDatabase;

import dev.dordatec.nextplayer.core.data.repository.LocalMediaRepository;
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository;
import dev.dordatec.nextplayer.core.media.services.MediaService;
import dev.dordatec.nextplayer.core.media.sync.MediaSyncScheduler;
import dev.dordatec.nextplayer.core.media.sync.MediaSynchronizer;

import hiltcomponents.GeneratedComponent;
import hiltproviders.CachedProvider;
import hiltproviders.Provider;
import holders.ValueHolder;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The application component: one of each app-wide dependency, built on first use.
 */
public final class AppComponent implements ApplicationEntryPoint, GeneratedComponent {
    /**
     * Holds the application context.
     */
    public final ValueHolder applicationContextModule;
    public final Provider applicationScopeProvider;
    public final Provider localPreferencesRepositoryProvider;
    public final Provider mediaDatabaseProvider;
    public final Provider mediaServiceProvider;
    public final Provider mediaSyncSchedulerProvider;
    public final Provider mediaSynchronizerProvider;

    public AppComponent(ValueHolder applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.applicationScopeProvider = CachedProvider.of(() -> CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())));
        this.localPreferencesRepositoryProvider = CachedProvider.of(() -> new LocalPreferencesRepository(context(), (CoroutineScope) applicationScopeProvider.get()));
        this.mediaDatabaseProvider = CachedProvider.of(() -> MediaDatabase.create(context()));
        this.mediaServiceProvider = CachedProvider.of(() -> new MediaService(context()));
        this.mediaSynchronizerProvider = CachedProvider.of(() -> new MediaSynchronizer(context(), ((MediaDatabase) mediaDatabaseProvider.get()).mediaDao()));
        this.mediaSyncSchedulerProvider = CachedProvider.of(() -> new MediaSyncScheduler(context(), (MediaSynchronizer) mediaSynchronizerProvider.get(), (CoroutineScope) applicationScopeProvider.get()));
    }

    public final Context context() {
        return (Context) applicationContextModule.value;
    }

    public final LocalPreferencesRepository localPreferencesRepository() {
        return (LocalPreferencesRepository) localPreferencesRepositoryProvider.get();
    }

    public static LocalMediaRepository localMediaRepository(AppComponent appComponent) {
        return new LocalMediaRepository(((MediaDatabase) appComponent.mediaDatabaseProvider.get()).mediaDao());
    }
}
