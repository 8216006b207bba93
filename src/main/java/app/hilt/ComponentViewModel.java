/*
 * Keeps an activity-retained component and a CreationExtrasHolder inside a ViewModel. When the
 * ViewModel is cleared, it marks the component's retained lifecycle as cleared and notifies every
 * registered listener.
 */
package app.hilt;

import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.CommonUtils;

import java.util.Iterator;

import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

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
        // The lifecycle comes through an entry point on the held component, and the cast requires
        // the provided object to be a RetainedLifecycleImpl.
        RetainedLifecycleImpl lifecycle = (RetainedLifecycleImpl) (RetainedLifecycle) ((dev.dordatec.nextplayer.ActivityRetainedComponent) (RetainedLifecycleEntryPoint) CommonUtils.entryPoint(RetainedLifecycleEntryPoint.class, this.component)).lifecycleProvider.get();
        // This throws unless onCleared runs on the main thread, before the flag changes or any
        // listener runs.
        ThreadUtil.ensureMainThread();
        // The flag is set before the loop, so it is already true while each listener's onCleared
        // runs.
        lifecycle.cleared = true;
        Iterator it = lifecycle.listeners.iterator();
        while (it.hasNext()) {
            ((RetainedLifecycle.OnClearedListener) it.next()).onCleared();
        }
    }
}
