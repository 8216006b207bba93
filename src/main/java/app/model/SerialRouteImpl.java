package app.model;

import common.SharedModule;

/**
 * Adds nothing to SerialRoute; the constructor passes config and module straight to the parent.
 */
public final class SerialRouteImpl extends SerialRoute {
    public SerialRouteImpl(SerialConfig config, SharedModule module) {
        super(config, module);
    }
}
