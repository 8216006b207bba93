package app.hilt;

import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.CommonUtils;

import java.util.Iterator;

import lifecycleapi.RetainedLifecycle;
import lifecycleimpl.RetainedLifecycleImpl;
import threading.ThreadChecks;

/**
 * Holds the retained component for as long as this ViewModel lives. onCleared marks the retained
 * lifecycle as cleared.
 */
public final class ComponentViewModel extends ViewModel {
    public final dev.dordatec.nextplayer.ActivityRetainedComponent component;
    public final CreationExtrasHolder extras;

    public ComponentViewModel(dev.dordatec.nextplayer.ActivityRetainedComponent activityRetainedComponent, CreationExtrasHolder creationExtrasHolder) {
        this.component = activityRetainedComponent;
        this.extras = creationExtrasHolder;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        RetainedLifecycleImpl provideBuilder = (RetainedLifecycleImpl) (RetainedLifecycle) ((dev.dordatec.nextplayer.ActivityRetainedComponent) (LibrariesLoadCoroutine) CommonUtils.entryPoint(LibrariesLoadCoroutine.class, this.component)).builderProvider.get();
        ThreadChecks.ensureMainThread();
        // The flag is set before any listener is visited.
        provideBuilder.cleared = true;
        Iterator it = provideBuilder.listeners.iterator();
        while (it.hasNext()) {
            ((dagger.hilt.android.lifecycle.b) it.next()).onCleared();
        }
    }
}
