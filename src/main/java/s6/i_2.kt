package s6

/**
 * kotlinx-collections-immutable's PersistentHashMapBuilder: a mutable map that starts from [map].
 * [a] builds it into a persistent map (the same one while nothing changed), [i] counts the changes
 * of its size (modCount) and [g_2] is its node now.
 */
class i_2(private var map: e_2) : AbstractMutableMap<Any?, Any?>() {
    private val builder = map.c.map.builder()

    @JvmField
    var i = 0

    val g_2: Node get() = Node(builder.build())

    override val size: Int get() = builder.size
    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>> get() = builder.entries

    override fun containsKey(key: Any?): Boolean = builder.containsKey(key)

    override fun get(key: Any?): Any? = builder[key]

    override fun put(key: Any?, value: Any?): Any? = counted { builder.put(key, value) }

    override fun remove(key: Any?): Any? = counted { builder.remove(key) }

    override fun clear() = counted { builder.clear() }

    fun a(): e_2 {
        val built = builder.build()
        if (built !== map.c.map) map = e_2(Node(built))
        return map
    }

    private inline fun <R> counted(change: () -> R): R {
        val before = builder.size
        return change().also { if (builder.size != before) i++ }
    }
}
