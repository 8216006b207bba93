package dagger.hilt.android.lifecycle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Both calls must run on the main thread, and the listener must not be null.
 */
public interface c_2 {
    @MainThread
    void addOnClearedListener(@NonNull b listener);

    @MainThread
    void removeOnClearedListener(@NonNull b listener);
}
