package collections.persistent

import java.util.ConcurrentModificationException

/**
 * Also checks if the internal hash map has been modified, and throws [ConcurrentModificationException]
 * if it has.
 */
class PersistentOrderedSetBuilderIterator(private val builder: PersistentOrderedSetBuilder) :
    PersistentOrderedSetIterator(builder.firstElement, builder.hashMap), MutableIterator<Any?> {
    // We store the last returned element & whether this iterator can remove it
    var lastReturned: Any? = null
    var canRemove = false
    /**
     * Snapshot of the map's mod count; any builder change not made through this iterator makes the
     * next call to next() throw.
     */
    var expectedModCount = builder.hashMap.modCount

    override fun next(): Any? {
        if (builder.hashMap.modCount != expectedModCount) throw ConcurrentModificationException()
        val next = super.next()

        lastReturned = next
        canRemove = true

        return next
    }

    override fun remove() {
        // remove() is allowed only once per next().
        if (!canRemove) throw IllegalStateException()

        builder.remove(lastReturned)

        lastReturned = null
        canRemove = false

        // The remove() operation modifies the builder's hash map, so we have to update
        // the expectedModCount to reflect the change. We still want this iterator to continue working,
        // so updating to the builder's current mod count just works...
        expectedModCount = builder.hashMap.modCount
        index-- // keep the base iterator's counter in step with the removal
    }
}
