package collections.persistent

import kotlinx.collections.immutable.ImmutableSet

/**
 * Insertion-ordered set: each key in hashMap maps to Links to its neighbours, and iteration starts
 * at firstElement.
 */
@Suppress("UNCHECKED_CAST")
class PersistentOrderedSet(
    val firstElement: Any?,
    val lastElement: Any?,
    val hashMap: s6.e_2
) : AbstractSet<Any?>(), ImmutableSet<Any?> {
    override val size: Int get() = hashMap.size

    override operator fun contains(element: Any?) = hashMap.containsKey(element)

    override fun iterator(): Iterator<Any?> = PersistentOrderedSetIterator(firstElement, hashMap)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        // Only keys are compared, because neighbour order does not affect set equality.
        if (size != other.size) return false
        return when (other) {
            is PersistentOrderedSet -> hashMap.c.g(other.hashMap.c, AlwaysEqualValuesFunction)
            is PersistentOrderedSetBuilder -> hashMap.c.g(other.hashMap.g_2, AlwaysEqualEntriesFunction)
            else -> super.equals(other)
        }
    }

    internal companion object {
        /**
         * Empty set: both ends hold the u6.b.a marker.
         */
        val EMPTY = PersistentOrderedSet(u6.b.a, u6.b.a, s6.e_2.g)
    }
}
