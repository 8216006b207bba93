/*
 * Collects the saved-state handle and the lifecycle for one view model through setters that each
 * return this builder. build() then turns them into a ViewModelComponentImpl tied to the app and
 * retained components given at construction.
 */
package dev.dordatec.nextplayer;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component for one view model, with the SavedStateHandle that its creation
 * extras carry.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityRetainedComponent retainedComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(AppComponent appComponent, ActivityRetainedComponent retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Fails at once if savedStateHandle() was never called. The lifecycle is not passed on, so
        // it may still be null here.
        com.google.common.util.concurrent.CommonUtils.checkNotNull(savedStateHandle, "savedStateHandle must be set");
        return new ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle);
    }
}
