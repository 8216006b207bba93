package collections.persistent

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf

/**
 * An immutable hash map whose entries are held by its [node]; [EMPTY] is the empty map.
 */
class PersistentHashMap(@JvmField val node: TrieNode) : AbstractMap<Any?, Any?>() {
    override val size: Int get() = node.map.size
    override val entries: Set<Map.Entry<Any?, Any?>> get() = node.map.entries

    override fun containsKey(key: Any?): Boolean = node.map.containsKey(key)

    override fun get(key: Any?): Any? = node.map[key]

    companion object {
        @JvmField
        val EMPTY = PersistentHashMap(TrieNode(persistentHashMapOf()))
    }
}

/** The entries of a [PersistentHashMap]. */
class TrieNode(@JvmField val map: PersistentMap<Any?, Any?>) {
    /** The same keys as [other], and [equal] holds for the two values of each. */
    @Suppress("UNCHECKED_CAST")
    fun <V> equalsWith(other: TrieNode, equal: (V, V) -> Boolean): Boolean =
        map.size == other.map.size && map.all { (key, value) ->
            other.map.containsKey(key) && equal(value as V, other.map[key] as V)
        }
}
