package app.serial;

import kotlin.reflect.KClass;
import kotlinx.serialization.internal.AbstractPolymorphicSerializerKt;

/**
 * kotlinx.serialization's throwSubtypeNotRegistered: throws the SerializationException for a
 * subclass (by name, or null when the class discriminator is missing) with no polymorphic
 * serializer registered under baseClass. It never returns.
 */
public final class p0_2 {
    public static Void g(String subClassName, KClass<?> baseClass) {
        return AbstractPolymorphicSerializerKt.throwSubtypeNotRegistered(subClassName, baseClass);
    }
}
