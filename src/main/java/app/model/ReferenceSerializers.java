package app.model;

import serializers.Serializer;

public final class ReferenceSerializers {
    /**
     * Every call returns the one shared ReferenceSerializer instance.
     */
    public final Serializer serializer() {
        return ReferenceSerializer.INSTANCE;
    }
}
