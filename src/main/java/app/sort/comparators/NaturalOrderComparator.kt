/*
 * Orders Comparable values naturally for kind 0 and in reverse for any other kind by swapping the
 * arguments; reversed() returns the shared opposite instance instead of wrapping this one.
 */
package app.sort.comparators

class NaturalOrderComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        return when(this.kind) {
            0 -> (o as Comparable<Any>).compareTo(o1 as Comparable<Any>)
            else -> (o1 as Comparable<Any>).compareTo(o as Comparable<Any>)
        }
    }

    override fun reversed(): Comparator<Any?> {
        return when(this.kind) {
            0 -> NaturalOrderComparator.REVERSE
            else -> NaturalOrderComparator.NATURAL
        }
    }

    companion object {
        val NATURAL = NaturalOrderComparator(0)
        val REVERSE = NaturalOrderComparator(1)
    }
}
