package components;

/**
 * Anything that hands out a component, built on first request.
 */
public interface ComponentProvider {
    Object component();
}
