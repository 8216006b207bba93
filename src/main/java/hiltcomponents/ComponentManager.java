package hiltcomponents;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * What the application and the activity implement: Hilt's GeneratedComponentManager, which is also
 * the component holder that app/hilt and CommonUtils.entryPoint look for.
 */
public interface ComponentManager extends GeneratedComponentManager<Object>, componentmanager.ComponentManager {
    @Override
    default Object component() {
        return generatedComponent();
    }
}
