package dagger.hilt.android.lifecycle;

/**
 * Told once when the retained lifecycle it was registered with through c_2 is cleared.
 */
public interface b {
    void onCleared();
}
