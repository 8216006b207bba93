package collections.persistent

@Suppress("UNCHECKED_CAST")
class PersistentOrderedSetBuilder(set: PersistentOrderedSet) :
    AbstractMutableSet<Any?>(), MutableSet<Any?> {
    override val size: Int get() = hashMap.size

    var firstElement: Any? = set.firstElement
        private set
    var lastElement: Any? = set.lastElement
        private set

    /**
     * Mutable copy of the set's map; build() reuses the cached set while the map is unchanged.
     */
    val hashMap = PersistentHashMapBuilder(set.hashMap)
    var set = set
        private set

    /**
     * @return If the element was added
     */
    override fun add(element: Any?): Boolean {
        // Adding a duplicate leaves the order unchanged.
        if (hashMap.containsKey(element)) return false

        // The EndOfChain marker means no neighbour, so a sole element has none on either side.
        if (isEmpty()) {
            firstElement = element
            lastElement = element
            hashMap[element] = Links(EndOfChain, EndOfChain)
        } else {
            // Append at the end: adding C to A,B points B's next at C and gives C prev B.
            val lastElementLinks = hashMap[lastElement] as Links
            hashMap[lastElement] =
                Links(lastElementLinks.prev, element)
            hashMap[element] = Links(lastElement, EndOfChain)
            lastElement = element
        }

        return true
    }

    /**
     * @return If the element was removed
     */
    override fun remove(element: Any?): Boolean {
        // Unlink by joining the neighbours: removing B from A,B,C gives A next C and C prev A.
        val links = hashMap.remove(element) as Links? ?: return false

        val next = links.next
        val prev = links.prev

        // If we have a previous element
        if (prev !== EndOfChain) {
            // Update the previous element Links to reference the next element
            hashMap[prev] =
                (hashMap[prev] as Links).let { Links(it.prev, next) }
        } else firstElement = next

        if (next !== EndOfChain) {
            // Update the next element Links to reference the previous element
            hashMap[next] =
                (hashMap[next] as Links).let { Links(prev, it.next) }
        } else lastElement = prev

        return true
    }

    override fun clear() {
        hashMap.clear()
        // Both ends reset to the marker that means empty.
        firstElement = EndOfChain
        lastElement = firstElement
    }

    override fun iterator(): MutableIterator<Any?> =
        PersistentOrderedSetBuilderIterator(this)

    override fun contains(element: Any?): Boolean = hashMap.containsKey(element)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        if (size != other.size) return false
        return when (other) {
            is PersistentOrderedSet -> hashMap.node.equalsWith(other.hashMap.node, AlwaysEqualKeysFunction)
            is PersistentOrderedSetBuilder -> hashMap.node.equalsWith(other.hashMap.node, AlwaysEqualBuilderEntriesFunction)
            else -> super.equals(other)
        }
    }

    fun build(): PersistentOrderedSet {
        var set = set
        // If hashMap.build() returns the same map the set already holds, nothing changed and the
        // cached set is returned.
        val hashMap = hashMap.build()
        if (hashMap !== set.hashMap) {
            set = PersistentOrderedSet(firstElement, lastElement, hashMap)
            this.set = set
        }
        return set
    }
}
