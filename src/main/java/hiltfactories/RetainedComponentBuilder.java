package hiltfactories;

import lifecycleimpl.RetainedLifecycleImpl;

/**
 * What the retained component's lifecycle provider builds: a fresh retained lifecycle.
 */
public final class RetainedComponentBuilder extends RetainedLifecycleImpl {
}
