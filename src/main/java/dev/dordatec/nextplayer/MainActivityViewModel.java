/*
 * View model that turns the application-preferences flow into two StateFlows in the view model's
 * scope. startupState maps each preferences value to a Success state and starts from INITIAL,
 * staying shared only while collectors exist. settingsState shares the raw preferences eagerly and
 * starts from a value computed before construction finishes. The repository's flow is requested
 * twice, once for each state.
 */
package dev.dordatec.nextplayer;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository;
import dev.dordatec.nextplayer.core.data.repository.PreferencesRepository;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

@StabilityInferred(parameters = 0)
public final class MainActivityViewModel extends ViewModel {
    public final PreferencesRepository preferencesRepository;
    public final StateFlow startupState;
    public final StateFlow settingsState;

    public MainActivityViewModel(LocalPreferencesRepository localPreferencesRepository) {
        this.preferencesRepository = localPreferencesRepository;
        Flow applicationPreferences = localPreferencesRepository.getApplicationPreferences();
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // WhileSubscribed(5000, Long.MAX_VALUE) keeps the upstream running for 5000 ms after the
        // last collector leaves and then stops it; the last value is never expired back to
        // INITIAL.
        SharingStarted sharingStarted = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        this.startupState = FlowKt.stateIn(FlowKt.map(applicationPreferences, (prefs, continuation) -> new MainActivityUiState.Success((dev.dordatec.nextplayer.core.model.ApplicationPreferences) prefs)), viewModelScope, sharingStarted, MainActivityUiState.INITIAL);
        Flow preferences = localPreferencesRepository.getApplicationPreferences();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted start = SharingStarted.Companion.getEagerly();
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        // The block is built with this view model; whatever runBlocking returns from it becomes
        // settingsState's first value.
        InitialPreferencesBlock block = new InitialPreferencesBlock(this, null);
        // The initial value is loaded synchronously before the flow is shared
        try {
            this.settingsState = FlowKt.stateIn(preferences, scope, start, BuildersKt.runBlocking(context, block));
        } catch (InterruptedException e) {
            // runBlocking can throw InterruptedException; the exception is rethrown unchecked, so
            // construction fails instead of continuing without an initial value.
            throw new IllegalStateException(e);
        }
    }
}
