/*
 * Companion whose serializer method always returns the shared ReferenceSerializer instance.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ReferenceSerializers {
    public final KSerializer serializer() {
        return ReferenceSerializer.INSTANCE;
    }
}
