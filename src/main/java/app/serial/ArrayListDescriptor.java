/*
 * A collection descriptor whose serialName always returns kotlin.collections.ArrayList, whatever
 * element descriptor it wraps.
 */
package app.serial;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayListDescriptor extends CollectionDescriptor {
    @Override
    public final String serialName() {
        return "kotlin.collections.ArrayList";
    }

    public ArrayListDescriptor(SerialDescriptor elementDescriptor) {
        super(elementDescriptor);
    }
}
