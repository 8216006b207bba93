package io.legado.app.utils;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

@StabilityInferred(parameters = 0)
public final class ConflateLiveData<T> extends LiveData<T> {
    /**
     * Only the value from the latest postValue call is kept here; each call overwrites it.
     */
    public Object pendingValue;

    @Override
    public final synchronized void postValue(T value) {
        this.pendingValue = value;
        if (0 - System.currentTimeMillis() > 0) {
            throw null;
        }
        throw null;
    }
}
