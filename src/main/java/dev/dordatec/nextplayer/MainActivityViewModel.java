package dev.dordatec.nextplayer;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import coil.compose.q_2;

import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository;
import dev.dordatec.nextplayer.core.data.repository.PreferencesRepository;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.f0;
import kotlinx.coroutines.flow.i1_2;
import kotlinx.coroutines.flow.l;
import kotlinx.coroutines.flow.r1_2;
import kotlinx.coroutines.flow.t1_2;

@StabilityInferred(parameters = 0)
public final class MainActivityViewModel extends ViewModel {
    public final PreferencesRepository preferencesRepository;
    public final i1_2 startupState;
    public final i1_2 settingsState;

    public MainActivityViewModel(LocalPreferencesRepository localPreferencesRepository) {
        this.preferencesRepository = localPreferencesRepository;
        // Each state collects its own preferences flow, so the repository is asked twice.
        kotlinx.coroutines.flow.j applicationPreferences = localPreferencesRepository.getApplicationPreferences();
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        t1_2 sharingStarted = r1_2.a(2, 5000L);
        // startupState holds MainActivityUiState.INITIAL until the mapped flow emits its first
        // value.
        this.startupState = l.r(new q_2(applicationPreferences, 2), viewModelScope, sharingStarted, MainActivityUiState.INITIAL);
        kotlinx.coroutines.flow.j preferences = localPreferencesRepository.getApplicationPreferences();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        t1_2 start = r1_2.a;
        kotlin.coroutines.n_2 context = kotlin.coroutines.n_2.INSTANCE;
        // Unlike startupState, the initial value here is computed by InitialPreferencesBlock
        // rather than a fixed constant.
        InitialPreferencesBlock block = new InitialPreferencesBlock(this, null);
        // The initial value is loaded synchronously before the flow is shared
        this.settingsState = l.r(preferences, scope, start, f0.A(context, block));
    }
}
