package app.dispatch

import a7.b
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlin.reflect.KClass

typealias LibrariesStateCoroutine = SerialDescriptor

object TextLambda {
    @OptIn(ExperimentalSerializationApi::class)
    val DEFAULT: SerialKind = PolymorphicKind.OPEN
}

/**
 * A descriptor with type parameters; its hash code is computed once, by [SwitchedCallable] kind 0.
 */
class DescriptorImpl(original: SerialDescriptor, val parameters: Array<SerialDescriptor>) : SerialDescriptor by original {
    private val hash: Int by lazy { SwitchedCallable(this, 0)() as Int }

    override fun equals(other: Any?): Boolean =
        other is DescriptorImpl && serialName == other.serialName && parameters.contentEquals(other.parameters)

    override fun hashCode(): Int = hash
}

/** [original] in the context of the class [kClass]. */
class ClassBoundDescriptor(original: SerialDescriptor, kClass: KClass<*>) : b(original, kClass)
