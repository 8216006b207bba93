/*
 * Companion whose serializer method always returns the shared BaseSerializer instance.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ModelCompanion {
    public final KSerializer serializer() {
        return BaseSerializer.INSTANCE;
    }
}
