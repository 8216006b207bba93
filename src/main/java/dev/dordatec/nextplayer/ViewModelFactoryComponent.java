/*
 * Activity-level component that supplies Hilt's view-model setup. It reports which view-model
 * class names may be built and hands out builders for view-model components.
 * getHiltInternalFactoryFactory combines those two results. The component keeps the application
 * and retained components and passes both to every builder it creates.
 */
package dev.dordatec.nextplayer;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

import dev.dordatec.nextplayer.feature.player.PlayerEntryPoint;

import dagger.hilt.internal.GeneratedComponent;
import hiltproviders.ViewModelKeyMap;

public final class ViewModelFactoryComponent implements HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent, AppMarker, PlayerEntryPoint {
    public final AppComponent appComponent;
    public final ActivityRetainedComponent retainedComponent;

    public ViewModelFactoryComponent(AppComponent appComponent, ActivityRetainedComponent retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    public final ViewModelKeyMap createViewModelKeys() {
        // Rebuilt on every call: ten class-name keys, all mapped to TRUE, listed in the same order
        // as ViewModelFactory's indices 0 to 9. buildOrThrow throws if a key is duplicated.
        ImmutableMap<String, Boolean> keys = ImmutableMap.<String, Boolean>builderWithExpectedSize(10).put("dev.dordatec.nextplayer.settings.screens.appearance.AppearancePreferencesViewModel", Boolean.TRUE).put("dev.dordatec.nextplayer.settings.screens.audio.AudioPreferencesViewModel", Boolean.TRUE).put("dev.dordatec.nextplayer.settings.screens.decoder.DecoderPreferencesViewModel", Boolean.TRUE).put("dev.dordatec.nextplayer.MainActivityViewModel", Boolean.TRUE).put("dev.dordatec.nextplayer.settings.screens.medialibrary.MediaLibraryPreferencesViewModel", Boolean.TRUE).put("dev.dordatec.nextplayer.feature.videopicker.screens.mediaFolder.MediaPickerFolderViewModel", Boolean.TRUE).put("dev.dordatec.nextplayer.feature.videopicker.screens.media.MediaPickerViewModel", Boolean.TRUE).put("dev.dordatec.nextplayer.settings.screens.player.PlayerPreferencesViewModel", Boolean.TRUE).put("dev.dordatec.nextplayer.feature.player.PlayerViewModel", Boolean.TRUE).put("dev.dordatec.nextplayer.settings.screens.subtitle.SubtitlePreferencesViewModel", Boolean.TRUE).buildOrThrow();
        return new ViewModelKeyMap(keys);
    }

    @Override
    public final ViewModelKeyMap getViewModelKeys() {
        return createViewModelKeys();
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call returns a new builder; nothing is cached between calls.
        return new ViewModelCBuilder(appComponent, retainedComponent);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls both getters, so every call builds a new key map and a new builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }
}
