/*
 * Adapts several iterable-like sources to Iterable<Any?>, with kind choosing how source is cast
 * and walked: serial descriptors through SwitchedIterator, object and primitive arrays through
 * their own iterators, an iterator-producing function as indexed values, and anything else as a
 * Sequence.
 */
package app.dispatch

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * An iterable whose iterator is chosen by [kind]; [source] holds the object to iterate.
 */
class SwitchedIterable(val source: Any, val kind: Int) : Iterable<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> run {
            val descriptor = source as SerialDescriptor
            SwitchedIterator(descriptor, 1)
        }
        1 -> run {
            val array = source as Array<*>
            array.iterator()
        }
        2 -> run {
            val array = source as IntArray
            array.iterator()
        }
        3 -> run {
            val array = source as LongArray
            array.iterator()
        }
        4 -> run {
            val array = source as FloatArray
            array.iterator()
        }
        5 -> run {
            val array = source as DoubleArray
            array.iterator()
        }
        6 -> run {
            // The function is called again on each iterator() call, and items come out as
            // IndexedValue pairs, not raw elements.
            val iteratorFactory = source as () -> Any?
            (iteratorFactory() as Iterator<Any?>).withIndex()
        }
        else -> {
            // Every kind outside 0 to 6 falls here, so a mismatched source fails with a
            // ClassCastException when iterator() is called.
            val sequence = source as Sequence<Any?>
            sequence.iterator()
        }
    }
}
