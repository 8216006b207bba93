package dev.dordatec.nextplayer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Kind 0: injects the activity once its context is available.
 */
public final class ContextAvailableInjector implements OnContextAvailableListener {
    public final Object target;
    public final int kind;

    public ContextAvailableInjector(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_MainActivity activity = (Hilt_MainActivity) target;
        if (!activity.injected) {
            activity.injected = true;
            // MainActivity has no injected fields: building its component is the whole injection.
            AppMarker injector = (AppMarker) activity.generatedComponent();
        }
    }
}
