package collections.persistent

/**
 * A mutable map that starts from [map]. [build] turns it into a persistent map (the same one while
 * nothing changed), [modCount] counts the changes of its size and [node] is its node now.
 */
class PersistentHashMapBuilder(private var map: PersistentHashMap) : AbstractMutableMap<Any?, Any?>() {
    private val builder = map.node.map.builder()

    @JvmField
    var modCount = 0

    val node: TrieNode get() = TrieNode(builder.build())

    override val size: Int get() = builder.size
    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>> get() = builder.entries

    override fun containsKey(key: Any?): Boolean = builder.containsKey(key)

    override fun get(key: Any?): Any? = builder[key]

    override fun put(key: Any?, value: Any?): Any? = counted { builder.put(key, value) }

    override fun remove(key: Any?): Any? = counted { builder.remove(key) }

    override fun clear() = counted { builder.clear() }

    fun build(): PersistentHashMap {
        val built = builder.build()
        if (built !== map.node.map) map = PersistentHashMap(TrieNode(built))
        return map
    }

    private inline fun <R> counted(change: () -> R): R {
        val before = builder.size
        return change().also { if (builder.size != before) modCount++ }
    }
}
