package app.hilt;

/**
 * Entry point of the retained component through which ComponentViewModel reaches the retained
 * lifecycle.
 */
public interface RetainedLifecycleEntryPoint {
}
