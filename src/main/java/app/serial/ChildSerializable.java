package app.serial;

import serializers.ValueSerializer;

/**
 * A serializer that can also list the serializers for its child values.
 */
public interface ChildSerializable extends ValueSerializer {
    ValueSerializer[] childSerializers();
}
