package app.dispatch

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/**
 * A descriptor with type parameters; its hash code is computed once, by [SwitchedCallable] kind 0.
 */
class DescriptorImpl(original: SerialDescriptor, val parameters: Array<SerialDescriptor>) : SerialDescriptor by original {
    private val hash: Int by lazy { SwitchedCallable(this, 0)() as Int }

    override fun equals(other: Any?): Boolean =
        other is DescriptorImpl && serialName == other.serialName && parameters.contentEquals(other.parameters)

    override fun hashCode(): Int = hash
}

/** [original] in the context of the class [type], whose name its serial name adds. */
class ClassBoundDescriptor(val original: SerialDescriptor, @JvmField val type: KClass<*>) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${type.simpleName}>"

    override fun equals(other: Any?): Boolean =
        other is ClassBoundDescriptor && original == other.original && type == other.type

    override fun hashCode(): Int = 31 * type.hashCode() + serialName.hashCode()
}
