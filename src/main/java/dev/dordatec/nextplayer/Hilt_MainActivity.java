/*
 * Base activity that wires dependency injection into an activity. It lazily builds one
 * ActivityComponentManager and exposes that manager's generated component. View-model creation
 * goes through Hilt's activity factory. onCreate links a CreationExtrasHolder from a retained
 * ComponentViewModel and fills its extras only when they are missing; onDestroy clears them again.
 * The holder's state therefore depends on each create being followed by its matching destroy.
 */
package dev.dordatec.nextplayer;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.ActivityComponentManager;
import app.hilt.ComponentViewModel;
import app.hilt.ComponentViewModelFactory;
import app.hilt.CreationExtrasHolder;
import app.hilt.ActivityRetainedComponentManager;

public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    /**
     * This field is volatile so that the unlocked first check in componentManager sees a manager
     * that another thread has fully published.
     */
    public volatile ActivityComponentManager componentCache;
    public final Object componentLock = new Object();
    public CreationExtrasHolder extrasHolder;
    public boolean injected = false;

    public Hilt_MainActivity() {
        // Registers a ContextAvailableInjector as a context-available listener; ComponentActivity
        // invokes such listeners once the context is available, inside super.onCreate.
        addOnContextAvailableListener(new ContextAvailableInjector(this, 0));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once a manager exists, and the
        // inner test stops two threads that both saw null from each creating a manager.
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                if (this.componentCache == null) {
                    this.componentCache = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentCache;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory from the superclass inside Hilt's activity factory, which uses
        // it as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the application is not a GeneratedComponentManager, extrasHolder stays null and onDestroy has
        // nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityRetainedComponentManager provider = componentManager().retainedComponentManager;
            ComponentActivity activity = provider.activity;
            // Fetches ComponentViewModel through a ViewModelProvider bound to the provider's
            // activity, so the same view model and extras holder come back for as long as that
            // store lives.
            CreationExtrasHolder extrasHolder = new ViewModelProvider(activity, new ComponentViewModelFactory(provider.activityForFactory)).get(ComponentViewModel.class).extras;
            this.extrasHolder = extrasHolder;
            // Fills the holder only when it has no extras, for example on first creation or after
            // an earlier onDestroy set them to null.
            if (extrasHolder.creationExtras == null) {
                CreationExtras defaultExtras = getDefaultViewModelCreationExtras();
                extrasHolder.creationExtras = defaultExtras;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is copied to a local before the null check; a null holder means onCreate took
        // the non-injecting branch or never ran.
        CreationExtrasHolder holder = this.extrasHolder;
        if (holder != null) {
            holder.creationExtras = null;
        }
    }
}
