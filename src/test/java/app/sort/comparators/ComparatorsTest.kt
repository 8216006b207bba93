/*
 * Checks the comparators in app.sort.comparators against orderings built with the Kotlin standard
 * library and with hutool, by sorting the same four people both ways and comparing the lists. Each
 * test constructs its own comparators, and the shared people list is only read.
 */
package app.sort.comparators

import cn.hutool.core.comparator.CompareUtil
import cn.hutool.core.comparator.FieldsComparator
import cn.hutool.core.comparator.IndexedComparator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.function.Function

class ComparatorsTest {
    data class P(val name: String?, val age: Int)

    /**
     * Ages tie in pairs, two at 2 and two at 1, so the secondary name key decides their order, and
     * the null name tests how that key treats null.
     */
    private val people = listOf(P("b", 2), P(null, 1), P("a", 2), P("c", 1))

    @Test
    fun naturalAndReverseOrder() {
        assertEquals(listOf(1, 2, 3), listOf(3, 1, 2).sortedWith(NaturalOrderComparator.NATURAL))
        assertEquals(listOf("c", "b", "a"), listOf("a", "c", "b").sortedWith(NaturalOrderComparator.REVERSE))
        /**
         * assertSame shows that reversed returns the other constant and does not wrap a new
         * comparator.
         */
        assertSame(NaturalOrderComparator.REVERSE, NaturalOrderComparator.NATURAL.reversed())
        assertSame(NaturalOrderComparator.NATURAL, NaturalOrderComparator.REVERSE.reversed())
    }

    @Test
    fun selectorChainsAndThenComparing() {
        val selectors = arrayOf<(Any?) -> Any?>({ (it as P).age }, { (it as P).name })
        assertEquals(people.sortedWith(compareBy({ it.age }, { it.name })), people.sortedWith(MultiStrategyComparator(selectors, 0)))
        // With no selectors, every pair compares equal.
        assertEquals(0, MultiStrategyComparator(emptyArray<(Any?) -> Any?>(), 0).compare(people[0], people[1]))
        val byAge = compareBy<Any?> { (it as P).age }
        val byName = compareBy<Any?> { (it as P).name }
        assertEquals(people.sortedWith(compareBy<P> { it.age }.thenBy { it.name }), people.sortedWith(CompositeComparator(byAge, byName, 0)))
        // Mode 2 returns the lambda's own result, 1 - 4 = -3, unchanged.
        assertEquals(-3, MultiStrategyComparator({ a: Any?, b: Any? -> (a as Int) - (b as Int) }, 2).compare(1, 4))
    }

    @Test
    fun hutoolIndexedAndFieldComparators() {
        val byName = Function<Any?, Any?> { (it as P).name }
        assertEquals(people.sortedWith(CompareUtil.comparingIndexed({ p: P -> p.name }, "c", "a", "b")),
            people.sortedWith(CompositeComparator(IndexedComparator<Any?>("c", "a", "b"), byName, 1)))
        assertEquals(people.sortedWith(FieldsComparator(P::class.java, "age", "name")),
            people.sortedWith(CompositeComparator(arrayOf("age", "name"), P::class.java, 2)))
    }
}
