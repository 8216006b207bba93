/*
 * A KSerializer that can also list the serializers of its child elements.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public interface ChildSerializable extends KSerializer {
    KSerializer[] childSerializers();
}
