package kotlinx.serialization.json.internal

/** JsonPath's Tombstone: [a] marks a map position whose key is not read yet, so no key is written. */
object m_2 {
    @JvmField
    val a = Any()
}
