/*
 * SerialRoute subclass that adds nothing of its own and passes the JSON configuration and
 * serializers module straight to the parent constructor.
 */
package app.model;

import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.modules.SerializersModule;

public final class SerialRouteAlt extends SerialRoute {
    public SerialRouteAlt(JsonConfiguration config, SerializersModule module) {
        super(config, module);
    }
}
