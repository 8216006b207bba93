/*
 * Delegates every member to the inner descriptor except the name, which gains a trailing question
 * mark, nullability, which is always true, and equality.
 */
package wrapper

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The nullable form of [inner].
 */
class WrappedDescriptor(val inner: SerialDescriptor) : SerialDescriptor by inner {
    override val serialName: String = inner.serialName + "?"
    override val isNullable: Boolean get() = true

    override fun equals(other: Any?): Boolean = other is WrappedDescriptor && inner == other.inner

    override fun hashCode(): Int = inner.hashCode() * 31
}
