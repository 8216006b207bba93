/*
 * Checks that PersistentOrderedSetBuilder keeps insertion order and returns the same built set
 * while nothing has changed. It also checks that later edits leave built sets untouched, and that
 * its iterator removes at most once per next and fails fast after the builder changes. Both tests
 * start from PersistentOrderedSet.EMPTY and go only through the builder, so every set they check
 * comes from build().
 */
package collections.persistent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class PersistentOrderedSetTest {
    @Test
    fun keepsInsertionOrderThroughAddRemoveAndReAdd() {
        val builder = PersistentOrderedSetBuilder(PersistentOrderedSet.EMPTY)
        listOf("a", "b", "c").forEach { assertTrue(builder.add(it)) }
        assertTrue(builder.remove("b"))
        // A removed element that is added again goes to the end, not back to its old slot, so the
        // order becomes a, c, b.
        assertTrue(builder.add("b"))
        val set = builder.build()
        assertEquals(listOf("a", "c", "b"), set.toList())
        assertEquals(setOf("a", "b", "c"), set)
        // The set and the builder compare equal as sets because they hold the same elements.
        assertEquals(set, builder)
        // Unchanged builder, or a duplicate add: the same set comes back.
        assertSame(set, builder.build())
        assertFalse(builder.add("a"))
        assertSame(set, builder.build())
        // Later changes leave the built set as it was.
        builder.remove("a")
        assertEquals(listOf("c", "b"), builder.build().toList())
        assertEquals(listOf("a", "c", "b"), set.toList())
        builder.clear()
        builder.add("z")
        assertEquals(listOf("z"), builder.build().toList())
    }

    @Test
    fun iteratorRemovesOncePerNextAndDetectsChanges() {
        val builder = PersistentOrderedSetBuilder(PersistentOrderedSet.EMPTY).apply { addAll(listOf(1, 2, 3)) }
        val iterator = builder.iterator()
        // No next has been called yet, so there is no current element to remove, and remove
        // throws.
        assertThrows(IllegalStateException::class.java) { iterator.remove() }
        assertEquals(1, iterator.next())
        assertEquals(2, iterator.next())
        iterator.remove()
        assertThrows(IllegalStateException::class.java) { iterator.remove() }
        assertEquals(3, iterator.next())
        assertFalse(iterator.hasNext())
        assertEquals(listOf(1, 3), builder.build().toList())

        val stale = builder.iterator()
        builder.add(4)
        // The stale iterator was taken before add(4), so its next sees that the builder changed
        // and throws.
        assertThrows(ConcurrentModificationException::class.java) { stale.next() }
    }
}
