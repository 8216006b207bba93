package app.hilt;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.internal.GeneratedComponentManager;

import dev.dordatec.nextplayer.ActivityRetainedComponent;
import dev.dordatec.nextplayer.AppComponent;

/**
 * Creates the ComponentViewModel that keeps an activity's retained component: a new retained
 * component under the application's component, and a holder of the creation extras.
 */
public final class ComponentViewModelFactory implements ViewModelProvider.Factory {
    public final ComponentActivity activity;

    public ComponentViewModelFactory(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        CreationExtrasHolder holder = new CreationExtrasHolder();
        holder.creationExtras = extras;
        AppComponent appComponent = (AppComponent) ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent();
        return (T) new ComponentViewModel(new ActivityRetainedComponent(appComponent), holder);
    }
}
