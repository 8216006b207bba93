package app.sort.comparators

import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.internal.compat.workaround.SurfaceSorter
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl

/**
 * kind fixes what target must hold; a mismatched target fails with ClassCastException only when
 * compare runs.
 */
class MultiStrategyComparator(val target: Any, val kind: Int) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        return when(this.kind) {
            0 -> {
                // Compares by each selector in turn; the first non-equal result wins
                val fns = this.target as Array<(Any?) -> Any?>
                // Stays 0 when every selector ties or the selector array is empty.
                var result = 0
                for (fn in fns) {
                    val a = fn(o)
                    val b = fn(o1)
                    // compareValues orders null before any non-null value, so missing keys sort
                    // first.
                    val cmp = kotlin.comparisons.compareValues(a as Comparable<Any>?, b as Comparable<Any>?)
                    if (cmp != 0) {
                        result = cmp
                        break
                    }
                }
                result
            }
            1 -> SurfaceSorter.a(this.target as SurfaceSorter, o as SessionConfig.OutputConfig?, o1 as SessionConfig.OutputConfig?)
            else -> SelectionRegistrarImpl.a(this.target as (Any?, Any?) -> Int, o, o1)
        }
    }
}
