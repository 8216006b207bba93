package dev.dordatec.nextplayer.feature.player;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * PlayerActivity's hand-kept Hilt base, as Hilt_MainActivity is MainActivity's: the activity component
 * (built lazily, once) and the default view-model factory that builds PlayerViewModel through it.
 */
public abstract class Hilt_PlayerActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_PlayerActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                // PlayerActivity has no injected fields: building its component is the whole injection.
                PlayerEntryPoint injector = (PlayerEntryPoint) generatedComponent();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
