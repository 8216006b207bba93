/*
 * Provider that builds one view-model type, chosen by an index fixed when the factory is
 * constructed. Each get reads viewModelIndex and, through a switch, builds a new view model from
 * repositories and providers taken from the application component; the picker screens also use the
 * view-model component. Indices 0 to 9 each map to one view model, and any other index throws
 * AssertionError. Nothing is cached here, so every get returns a new instance.
 */
package dev.dordatec.nextplayer;

import android.content.Context;

import common.SharedModule;

import dev.dordatec.nextplayer.core.data.repository.LocalMediaRepository;
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository;
import dev.dordatec.nextplayer.core.domain.MediaQueryUseCase;
import dev.dordatec.nextplayer.core.domain.PlaylistUseCase;
import dev.dordatec.nextplayer.core.media.services.MediaService;
import dev.dordatec.nextplayer.core.media.sync.MediaSyncScheduler;
import dev.dordatec.nextplayer.core.media.sync.MediaSynchronizer;
import dev.dordatec.nextplayer.feature.player.PlayerViewModel;
import dev.dordatec.nextplayer.feature.videopicker.screens.media.MediaPickerViewModel;
import dev.dordatec.nextplayer.feature.videopicker.screens.mediaFolder.MediaPickerFolderViewModel;
import dev.dordatec.nextplayer.settings.screens.appearance.AppearancePreferencesViewModel;
import dev.dordatec.nextplayer.settings.screens.audio.AudioPreferencesViewModel;
import dev.dordatec.nextplayer.settings.screens.decoder.DecoderPreferencesViewModel;
import dev.dordatec.nextplayer.settings.screens.medialibrary.MediaLibraryPreferencesViewModel;
import dev.dordatec.nextplayer.settings.screens.player.PlayerPreferencesViewModel;
import dev.dordatec.nextplayer.settings.screens.subtitle.SubtitlePreferencesViewModel;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ViewModelFactory implements Provider {
    public final AppComponent appComponent;
    public final ViewModelComponentImpl viewModelComponent;
    /**
     * Selects the switch case in get; it is final, so a given factory always builds the same
     * view-model type.
     */
    public final int viewModelIndex;

    /**
     * The index is not range-checked here; an out-of-range value is detected only when get runs.
     */
    public ViewModelFactory(AppComponent appComponent, ViewModelComponentImpl viewModelComponent, int viewModelIndex) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
        this.viewModelIndex = viewModelIndex;
    }

    @Override
    public final Object get() {
        ViewModelComponentImpl viewModelComponent = this.viewModelComponent;
        AppComponent appComponent = this.appComponent;
        int viewModelIndex = this.viewModelIndex;
        switch (viewModelIndex) {
            case 0:
                // Cases 0, 1, 2, 3, 7 and 9 need only the preferences repository, which is
                // requested from appComponent on each get.
                LocalPreferencesRepository appearancePreferences = appComponent.localPreferencesRepository();
                return new AppearancePreferencesViewModel(appearancePreferences);
            case 1:
                LocalPreferencesRepository audioPreferences = appComponent.localPreferencesRepository();
                return new AudioPreferencesViewModel(audioPreferences);
            case 2:
                LocalPreferencesRepository decoderPreferences = appComponent.localPreferencesRepository();
                return new DecoderPreferencesViewModel(decoderPreferences);
            case 3:
                LocalPreferencesRepository mainPreferences = appComponent.localPreferencesRepository();
                return new MainActivityViewModel(mainPreferences);
            case 4:
                // localMediaRepository is a static method that takes the component, unlike
                // localPreferencesRepository, which is called on the instance.
                LocalMediaRepository libraryMediaRepository = AppComponent.localMediaRepository(appComponent);
                LocalPreferencesRepository libraryPreferences = appComponent.localPreferencesRepository();
                return new MediaLibraryPreferencesViewModel(libraryMediaRepository, libraryPreferences);
            case 5:
                // Cases 5 and 6 take the shared module from viewModelComponent rather than appComponent.
                SharedModule folderModule = ViewModelComponentImpl.sharedModule(viewModelComponent);
                // Provider results are cast to their types; a provider that returns some other
                // type fails here with ClassCastException.
                MediaService folderMediaService = (MediaService) appComponent.mediaServiceProvider.get();
                LocalPreferencesRepository folderPreferences = appComponent.localPreferencesRepository();
                MediaSyncScheduler folderSyncScheduler = (MediaSyncScheduler) appComponent.mediaSyncSchedulerProvider.get();
                MediaSynchronizer folderSynchronizer = (MediaSynchronizer) appComponent.mediaSynchronizerProvider.get();
                // Only the folder picker also receives viewModelComponent's SavedStateHandle.
                return new MediaPickerFolderViewModel(folderModule, viewModelComponent.savedStateHandle, folderMediaService, folderPreferences, folderSyncScheduler, folderSynchronizer);
            // Mirrors the lookups of case 5 step for step; keep the two in step when either
            // picker's constructor changes.
            case 6:
                SharedModule pickerModule = ViewModelComponentImpl.sharedModule(viewModelComponent);
                MediaService pickerMediaService = (MediaService) appComponent.mediaServiceProvider.get();
                LocalPreferencesRepository pickerPreferences = appComponent.localPreferencesRepository();
                MediaSyncScheduler pickerSyncScheduler = (MediaSyncScheduler) appComponent.mediaSyncSchedulerProvider.get();
                MediaSynchronizer pickerSynchronizer = (MediaSynchronizer) appComponent.mediaSynchronizerProvider.get();
                return new MediaPickerViewModel(pickerModule, pickerMediaService, pickerPreferences, pickerSyncScheduler, pickerSynchronizer);
            case 7:
                LocalPreferencesRepository playerSettingsPreferences = appComponent.localPreferencesRepository();
                return new PlayerPreferencesViewModel(playerSettingsPreferences);
            // Builds a chain for the player: a media repository and preferences feed a
            // MediaQueryUseCase on the default dispatcher. That use case, together with the
            // application context, feeds a PlaylistUseCase, which is passed to PlayerViewModel.
            case 8:
                LocalMediaRepository playerMediaRepository = AppComponent.localMediaRepository(appComponent);
                LocalPreferencesRepository playerPreferences = appComponent.localPreferencesRepository();
                // The use cases draw their repository and preferences from
                // viewModelComponent.appComponent, while the view model's own come from
                // this.appComponent.
                AppComponent appComponent2 = viewModelComponent.appComponent;
                LocalMediaRepository queryMediaRepository = AppComponent.localMediaRepository(appComponent2);
                LocalPreferencesRepository queryPreferences = appComponent2.localPreferencesRepository();
                // Both use cases receive this same dispatcher instance.
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                com.google.common.util.concurrent.CommonUtils.checkNotNullFromProvides(dispatcher);
                MediaQueryUseCase mediaQueryUseCase = new MediaQueryUseCase(queryMediaRepository, queryPreferences, dispatcher, 1);
                // The context, like the use cases' repository and preferences, comes from
                // viewModelComponent's application component, not from this.appComponent.
                Context context = (Context) viewModelComponent.appComponent.applicationContextModule.value;
                com.google.common.util.concurrent.CommonUtils.checkNotNullFromProvides(context);
                com.google.common.util.concurrent.CommonUtils.checkNotNullFromProvides(dispatcher);
                PlaylistUseCase playlistUseCase = new PlaylistUseCase(mediaQueryUseCase, context, dispatcher);
                return new PlayerViewModel(playerMediaRepository, playerPreferences, playlistUseCase);
            case 9:
                LocalPreferencesRepository subtitlePreferences = appComponent.localPreferencesRepository();
                return new SubtitlePreferencesViewModel(subtitlePreferences);
            default:
                // Reached only when the factory was built with an index outside 0 to 9; for
                // example, index 10 throws AssertionError with the message 10.
                throw new AssertionError(viewModelIndex);
        }
    }
}
