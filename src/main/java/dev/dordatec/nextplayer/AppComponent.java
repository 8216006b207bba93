/*
 * Holds the app-wide dependency graph. Each provider is built in the constructor and wraps its
 * factory in DoubleCheck, so the first get() creates the object and every later get() returns that
 * same one. The providers reach each other only inside lambdas. That way a provider that is
 * assigned later, such as the synchronizer's inside the scheduler's lambda, is read only when
 * first requested, after the constructor has finished. The application context is read from the
 * ValueHolder passed in.
 */
package dev.dordatec.nextplayer;

import android.content.Context;

import app.media.db.MediaDatabase;

import dev.dordatec.nextplayer.core.data.repository.LocalMediaRepository;
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository;
import dev.dordatec.nextplayer.core.media.services.MediaService;
import dev.dordatec.nextplayer.core.media.sync.MediaSyncScheduler;
import dev.dordatec.nextplayer.core.media.sync.MediaSynchronizer;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import holders.ValueHolder;

import javax.inject.Provider;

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
        // The SupervisorJob keeps one failing child coroutine from cancelling the others in this
        // shared scope. The scope runs its work on the default dispatcher.
        this.applicationScopeProvider = DoubleCheck.provider(() -> CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())));
        this.localPreferencesRepositoryProvider = DoubleCheck.provider(() -> new LocalPreferencesRepository(context(), (CoroutineScope) applicationScopeProvider.get()));
        this.mediaDatabaseProvider = DoubleCheck.provider(() -> MediaDatabase.create(context()));
        this.mediaServiceProvider = DoubleCheck.provider(() -> new MediaService(context()));
        this.mediaSynchronizerProvider = DoubleCheck.provider(() -> new MediaSynchronizer(context(), ((MediaDatabase) mediaDatabaseProvider.get()).mediaDao()));
        // The scheduler receives the same cached synchronizer and application scope that every
        // other user of these providers gets.
        this.mediaSyncSchedulerProvider = DoubleCheck.provider(() -> new MediaSyncScheduler(context(), (MediaSynchronizer) mediaSynchronizerProvider.get(), (CoroutineScope) applicationScopeProvider.get()));
    }

    /**
     * Throws ClassCastException if the holder's value is not a Context.
     */
    public final Context context() {
        return (Context) applicationContextModule.value;
    }

    public final LocalPreferencesRepository localPreferencesRepository() {
        return (LocalPreferencesRepository) localPreferencesRepositoryProvider.get();
    }

    /**
     * Not cached: each call builds a new repository, although every one of them reads the DAO of
     * the single cached MediaDatabase.
     */
    public static LocalMediaRepository localMediaRepository(AppComponent appComponent) {
        return new LocalMediaRepository(((MediaDatabase) appComponent.mediaDatabaseProvider.get()).mediaDao());
    }
}
