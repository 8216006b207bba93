/*
 * SerialRoute subclass with no behaviour of its own; its constructor only forwards the
 * configuration and module to SerialRoute.
 */
package app.model;

import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.modules.SerializersModule;

public final class SerialRouteImpl extends SerialRoute {
    public SerialRouteImpl(JsonConfiguration config, SerializersModule module) {
        super(config, module);
    }
}
