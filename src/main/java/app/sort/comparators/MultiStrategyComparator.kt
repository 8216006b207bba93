/*
 * Compares objects by one of three strategies picked by kind: an ordered array of selector
 * functions, the output-surface priority of camera session configs, or a wrapped two-argument
 * function. Kind 1 never reads target.
 */
package app.sort.comparators

import android.media.MediaCodec
import androidx.camera.core.Preview
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.streamsharing.StreamSharing

class MultiStrategyComparator(val target: Any, val kind: Int) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        return when(this.kind) {
            0 -> {
                // Compares by each selector in turn; the first non-equal result wins
                val fns = this.target as Array<(Any?) -> Any?>
                // Stays 0 when every selector ties or the array is empty; compareValues puts null
                // before any non-null value.
                var result = 0
                for (fn in fns) {
                    val a = fn(o)
                    val b = fn(o1)
                    val cmp = kotlin.comparisons.compareValues(a as Comparable<Any>?, b as Comparable<Any>?)
                    if (cmp != 0) {
                        result = cmp
                        break
                    }
                }
                result
            }
            // SurfaceSorter's comparator body (its getSurfacePriority is private)
            1 -> priority((o as SessionConfig.OutputConfig).surface) - priority((o1 as SessionConfig.OutputConfig).surface)
            else -> (this.target as (Any?, Any?) -> Int)(o, o1)
        }
    }

    /**
     * For example, MediaCodec against Preview gives 2 - 0 = 2, so encoder outputs sort after
     * preview ones.
     */
    private fun priority(surface: DeferrableSurface): Int = when (surface.containerClass) {
        MediaCodec::class.java -> 2
        Preview::class.java, StreamSharing::class.java -> 0
        else -> 1
    }
}
