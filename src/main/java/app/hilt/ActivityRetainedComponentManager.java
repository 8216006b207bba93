/*
 * Gets the activity-retained component from a ComponentViewModel that the activity's
 * ViewModelProvider stores, creating it through ComponentViewModelFactory when none is stored yet.
 * The result is cached with double-checked locking on lock.
 */
package app.hilt;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ActivityRetainedComponentManager implements GeneratedComponentManager<Object> {
    public final ComponentActivity activity;
    public final ComponentActivity activityForFactory;
    public volatile dev.dordatec.nextplayer.ActivityRetainedComponent component;
    public final Object lock = new Object();

    public ActivityRetainedComponentManager(ComponentActivity componentActivity) {
        this.activity = componentActivity;
        this.activityForFactory = componentActivity;
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    ComponentActivity componentActivity = this.activity;
                    // get returns the ViewModel already held in the activity's store when there is
                    // one, so later lookups against the same store return the same component.
                    this.component = ((ComponentViewModel) new ViewModelProvider(componentActivity, new ComponentViewModelFactory(this.activityForFactory)).get(ComponentViewModel.class)).component;
                }
            }
        }
        return this.component;
    }
}
