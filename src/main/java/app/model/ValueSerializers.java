/*
 * Companion whose serializer method always returns the shared ValueSerializer instance.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ValueSerializers {
    public final KSerializer serializer() {
        return ValueSerializer.INSTANCE;
    }
}
