package app.serial;

import kotlin.reflect.KClass;
import kotlinx.serialization.internal.AbstractPolymorphicSerializerKt;

/**
 * kotlinx.serialization's throwSubtypeNotRegistered: throws the SerializationException for a
 * subclass (by name, or null when the class discriminator is missing) with no polymorphic
 * serializer registered under baseClass. It never returns.
 */
public final class PolymorphicErrors {
    public static Void throwSubtypeNotRegistered(String subClassName, KClass<?> baseClass) {
        return AbstractPolymorphicSerializerKt.throwSubtypeNotRegistered(subClassName, baseClass);
    }
}
