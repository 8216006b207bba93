package app.model;

import common.SharedModule;

/**
 * Same shape as SerialRouteImpl; only the type differs, and the constructor just forwards to
 * SerialRoute.
 */
public final class SerialRouteAlt extends SerialRoute {
    public SerialRouteAlt(SerialConfig config, SharedModule module) {
        super(config, module);
    }
}
