package collections.persistent

/**
 * Walks a [PersistentOrderedSet]'s elements in insertion order, from [nextElement] along the
 * [Links] that [map] holds for each element; [index] counts the elements returned.
 */
open class PersistentOrderedSetIterator(private var nextElement: Any?, val map: Map<Any?, Any?>) : Iterator<Any?> {
    var index = 0

    override fun hasNext(): Boolean = index < map.size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val result = nextElement
        index++
        val links = map[result] ?: throw ConcurrentModificationException(
            "Hash code of an element ($result) has changed after it was added to the persistent set."
        )
        nextElement = (links as Links).next
        return result
    }
}
