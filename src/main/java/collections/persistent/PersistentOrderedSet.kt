/*
 * Immutable insertion-ordered set whose elements are the keys of a PersistentHashMap. Iteration
 * starts at firstElement and walks the map through PersistentOrderedSetIterator. Size and
 * membership are answered by the map. Equality with another ordered set or builder compares the
 * map nodes using a comparator that accepts any pair; other sets fall back to AbstractSet's
 * element-wise check.
 */
package collections.persistent

import kotlinx.collections.immutable.ImmutableSet

@Suppress("UNCHECKED_CAST")
class PersistentOrderedSet(
    val firstElement: Any?,
    val lastElement: Any?,
    val hashMap: PersistentHashMap
) : AbstractSet<Any?>(), ImmutableSet<Any?> {
    override val size: Int get() = hashMap.size

    override operator fun contains(element: Any?) = hashMap.containsKey(element)

    override fun iterator(): Iterator<Any?> = PersistentOrderedSetIterator(firstElement, hashMap)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        // Sets of different sizes return false before any node or element comparison.
        if (size != other.size) return false
        return when (other) {
            is PersistentOrderedSet -> hashMap.node.equalsWith(other.hashMap.node, AlwaysEqualValuesFunction)
            is PersistentOrderedSetBuilder -> hashMap.node.equalsWith(other.hashMap.node, AlwaysEqualEntriesFunction)
            else -> super.equals(other)
        }
    }

    internal companion object {
        /**
         * Empty set: both ends hold the EndOfChain marker.
         */
        val EMPTY = PersistentOrderedSet(EndOfChain, EndOfChain, PersistentHashMap.EMPTY)
    }
}
