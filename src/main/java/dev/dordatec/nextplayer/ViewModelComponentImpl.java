/*
 * Gives Hilt the view-model factories. getHiltViewModelMap asks a new ViewModelFactoryComponent
 * for its key names. It then maps each name, in the iteration order of that map, to a
 * ViewModelFactory that carries the name's position.
 */
package dev.dordatec.nextplayer;

import androidx.lifecycle.SavedStateHandle;

import common.SharedModule;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The view-model component: one ViewModelFactory per key of the activity component, at the key's
 * index.
 */
public final class ViewModelComponentImpl extends ViewModelFactoryBase implements ViewModelComponent {
    public final AppComponent appComponent;
    public final ActivityRetainedComponent retainedComponent;
    public final SavedStateHandle savedStateHandle;

    public ViewModelComponentImpl(AppComponent appComponent, ActivityRetainedComponent retainedComponent, SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.savedStateHandle = savedStateHandle;
    }

    /**
     * Builds a new SharedModule on each call, from a new LocalMediaRepository and the app's single
     * cached preferences repository.
     */
    public static SharedModule sharedModule(ViewModelComponentImpl component) {
        return new SharedModule(AppComponent.localMediaRepository(component.appComponent), component.appComponent.localPreferencesRepository());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map getHiltViewModelMap() {
        Map<String, Object> providers = new LinkedHashMap<>();
        int index = 0;
        for (String name : new ViewModelFactoryComponent(appComponent, retainedComponent).createViewModelKeys().names.keySet()) {
            // The index follows the iteration order of the key map, so with three keys the
            // factories get 0, 1 and 2 in that order.
            providers.put(name, new ViewModelFactory(appComponent, this, index++));
        }
        return LazyClassKeyMap.of(providers);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // The assisted map is empty on every call.
        return Collections.emptyMap();
    }
}
