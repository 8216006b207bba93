package dev.dordatec.nextplayer;

import com.google.common.collect.i3_2;

import dev.dordatec.nextplayer.feature.player.PlayerEntryPoint;

import hiltcomponents.GeneratedComponent;
import hiltfactories.ViewModelFactoryEntryPoint;
import hiltproviders.ViewModelKeyMap;

/**
 * Holds both the app and the retained component; ViewModelFactory builds its view models from the
 * app side.
 */
public final class ViewModelFactoryComponent implements ViewModelFactoryEntryPoint, dagger.hilt.android.internal.lifecycle.b, GeneratedComponent, AppMarker, PlayerEntryPoint {
    public final AppComponent appComponent;
    public final ActivityRetainedComponent retainedComponent;

    public ViewModelFactoryComponent(AppComponent appComponent, ActivityRetainedComponent retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    /**
     * Keys are fully qualified view model class names. The expected size of 10 matches the ten
     * entries, and their order matches ViewModelFactory's indexes 0 to 9, so adding a view model
     * means changing both.
     */
    public final ViewModelKeyMap createViewModelKeys() {
        i3_2 keys = i3_2.builderWithExpectedSize(10).e("dev.dordatec.nextplayer.settings.screens.appearance.AppearancePreferencesViewModel", Boolean.TRUE).e("dev.dordatec.nextplayer.settings.screens.audio.AudioPreferencesViewModel", Boolean.TRUE).e("dev.dordatec.nextplayer.settings.screens.decoder.DecoderPreferencesViewModel", Boolean.TRUE).e("dev.dordatec.nextplayer.MainActivityViewModel", Boolean.TRUE).e("dev.dordatec.nextplayer.settings.screens.medialibrary.MediaLibraryPreferencesViewModel", Boolean.TRUE).e("dev.dordatec.nextplayer.feature.videopicker.screens.mediaFolder.MediaPickerFolderViewModel", Boolean.TRUE).e("dev.dordatec.nextplayer.feature.videopicker.screens.media.MediaPickerViewModel", Boolean.TRUE).e("dev.dordatec.nextplayer.settings.screens.player.PlayerPreferencesViewModel", Boolean.TRUE).e("dev.dordatec.nextplayer.feature.player.PlayerViewModel", Boolean.TRUE).e("dev.dordatec.nextplayer.settings.screens.subtitle.SubtitlePreferencesViewModel", Boolean.TRUE).a();
        return new ViewModelKeyMap(keys);
    }
}
