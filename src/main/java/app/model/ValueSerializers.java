package app.model;

import serializers.Serializer;

public final class ValueSerializers {
    /**
     * Every call returns the same shared ValueSerializer instance, never a new one.
     */
    public final Serializer serializer() {
        return ValueSerializer.INSTANCE;
    }
}
