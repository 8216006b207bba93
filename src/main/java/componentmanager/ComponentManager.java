package componentmanager;

import components.ComponentProvider;

/**
 * The component holders of app/hilt; the same interface as components.ComponentProvider.
 */
public interface ComponentManager extends ComponentProvider {
}
