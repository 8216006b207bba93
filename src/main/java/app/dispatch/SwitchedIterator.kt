@file:OptIn(ExperimentalSerializationApi::class)

package app.dispatch

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Walks the elements of [descriptor] in index order: kind 1 gives their descriptors (the
 * `elementDescriptors` iterable), other kinds their names (`elementNames`).
 */
class SwitchedIterator(val descriptor: SerialDescriptor, val kind: Int) : Iterator<Any?> {
    private var elementsLeft = descriptor.elementsCount

    override fun hasNext(): Boolean = elementsLeft > 0

    override fun next(): Any? {
        val index = descriptor.elementsCount - (elementsLeft--)
        return if (kind == 1) descriptor.getElementDescriptor(index) else descriptor.getElementName(index)
    }
}
