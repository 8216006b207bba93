package app.model;

import serializers.Serializer;

public final class ModelCompanion {
    /**
     * Every call returns the one shared BaseSerializer instance.
     */
    public final Serializer serializer() {
        return BaseSerializer.INSTANCE;
    }
}
