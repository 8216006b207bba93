package s6

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf

/**
 * kotlinx-collections-immutable's PersistentHashMap: an immutable hash map whose entries are held
 * by its node [c]; [g] is the empty map.
 */
class e_2(@JvmField val c: Node) : AbstractMap<Any?, Any?>() {
    override val size: Int get() = c.map.size
    override val entries: Set<Map.Entry<Any?, Any?>> get() = c.map.entries

    override fun containsKey(key: Any?): Boolean = c.map.containsKey(key)

    override fun get(key: Any?): Any? = c.map[key]

    companion object {
        @JvmField
        val g = e_2(Node(persistentHashMapOf()))
    }
}

/** The entries of a persistent hash map (the library's TrieNode). */
class Node(@JvmField val map: PersistentMap<Any?, Any?>) {
    /** TrieNode.equalsWith: the same keys as [other], and [equal] holds for the two values of each. */
    @Suppress("UNCHECKED_CAST")
    fun <V> g(other: Node, equal: (V, V) -> Boolean): Boolean =
        map.size == other.map.size && map.all { (key, value) ->
            other.map.containsKey(key) && equal(value as V, other.map[key] as V)
        }
}
