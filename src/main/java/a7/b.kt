package a7

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/**
 * A descriptor that also names the class it was captured for: [original] in the context of [type].
 */
open class b(val original: SerialDescriptor, @JvmField val type: KClass<*>) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${type.simpleName}>"

    override fun equals(other: Any?): Boolean = other is b && original == other.original && type == other.type

    override fun hashCode(): Int = 31 * type.hashCode() + serialName.hashCode()
}
