/*
 * Gives each activity one cached component. generatedComponent checks cachedComponent, locks on
 * lock, checks again and only then calls createComponent, so concurrent first calls build the
 * component once. createComponent reads the retained component through retainedComponentManager
 * and passes its appComponent and self fields to the new component's constructor.
 */
package app.hilt;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import com.google.common.util.concurrent.CommonUtils;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds the activity-level component lazily, once per instance, from what
 * retainedComponentManager supplies.
 */
public final class ActivityComponentManager implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a component written inside the lock is seen fully built by threads that read it
     * without locking. It stays null until a call to createComponent succeeds.
     */
    public volatile dev.dordatec.nextplayer.ViewModelFactoryComponent cachedComponent;
    public final Activity activity;
    public final Object lock;
    public final ActivityRetainedComponentManager retainedComponentManager;

    public ActivityComponentManager(Activity activity) {
        this.lock = new Object();
        this.activity = activity;
        // The cast throws ClassCastException for an Activity that is not a ComponentActivity. Only
        // the manager is made here; nothing is fetched from it until createComponent runs.
        this.retainedComponentManager = new ActivityRetainedComponentManager((ComponentActivity) activity);
    }

    /**
     * Fails fast unless the Application implements GeneratedComponentManager. The message tells a plain
     * android.app.Application (name not set in the manifest) apart from some other class.
     */
    public final dev.dordatec.nextplayer.ViewModelFactoryComponent createComponent() {
        Activity activity = this.activity;
        if (activity.getApplication() instanceof GeneratedComponentManager) {
            dev.dordatec.nextplayer.ActivityRetainedComponent retained = (dev.dordatec.nextplayer.ActivityRetainedComponent) (ActivityBuilderEntryPoint) CommonUtils.entryPoint(ActivityBuilderEntryPoint.class, this.retainedComponentManager);
            dev.dordatec.nextplayer.ActivityRetainedComponent retainedComponent = retained.self;
            return new dev.dordatec.nextplayer.ViewModelFactoryComponent(retained.appComponent, retainedComponent);
        }
        throw new IllegalStateException(new StringBuilder("Hilt Activity must be attached to an @HiltAndroidApp Application. ").append(Application.class.equals(activity.getApplication().getClass()) ? "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?" : "Found: " + String.valueOf(activity.getApplication().getClass())).toString());
    }

    @Override
    public final Object generatedComponent() {
        if (this.cachedComponent == null) {
            synchronized (this.lock) {
                if (this.cachedComponent == null) {
                    // If createComponent throws, cachedComponent stays null and the next call
                    // tries again.
                    this.cachedComponent = createComponent();
                }
            }
        }
        return this.cachedComponent;
    }
}
