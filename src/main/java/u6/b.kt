package u6

/** kotlinx-collections-immutable's EndOfChain: [a] marks "no neighbour" in a persistent set's links. */
class b private constructor() {
    companion object {
        @JvmField
        val a = b()
    }
}
