package dagger.hilt.android.lifecycle;

/**
 * Has no methods of its own; instances are only registered and removed through c_2.
 */
public interface b {
}
