/*
 * Chooses one of three comparison strategies by kind: chaining two comparators, comparing keys
 * pulled out by a function, or comparing named fields. What first and second hold depends on kind.
 */
package app.sort.comparators

import cn.hutool.core.comparator.FieldsComparator
import cn.hutool.core.comparator.IndexedComparator
import java.util.function.Function

class CompositeComparator(val first: Any, val second: Any, val kind: Int) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        // Any kind other than 0 or 1 builds a new FieldsComparator on every call, with second as
        // the class and first as the field names.
        return when(this.kind) {
            0 -> {
                // Falls back to the second comparator when the first one ties
                val result = (this.first as Comparator<Any?>).compare(o, o1)
                if (result == 0) (this.second as Comparator<Any?>).compare(o, o1) else result
            }
            // Uses second as a key extractor on both arguments, then lets first compare the two
            // keys.
            1 -> (this.first as IndexedComparator<Any?>).compare((this.second as Function<Any?, Any?>).apply(o), this.second.apply(o1))
            else -> FieldsComparator(this.second as Class<Any?>, *(this.first as Array<String>)).compare(o, o1)
        }
    }
}
