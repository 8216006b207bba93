/*
 * Wraps a SerialDescriptor factory and forwards every property and element lookup to the
 * descriptor it returns. The factory runs on the first such access, and its result is kept for all
 * later calls.
 */
package json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * A descriptor built on first use, so descriptors of recursive structures can name each other.
 */
@OptIn(ExperimentalSerializationApi::class)
class LazyDescriptor(deferred: () -> SerialDescriptor) : SerialDescriptor {
    /**
     * lazy's default mode is synchronized, so first calls that happen at the same time still build
     * a single descriptor.
     */
    private val original: SerialDescriptor by lazy(deferred)

    override val serialName: String get() = original.serialName
    override val kind get() = original.kind
    override val elementsCount: Int get() = original.elementsCount

    override fun getElementName(index: Int): String = original.getElementName(index)

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)

    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}
