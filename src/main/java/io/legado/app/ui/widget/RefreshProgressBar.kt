/*
 * An indeterminate horizontal ProgressBar whose loading state is nothing but its visibility; it
 * starts hidden.
 */
package io.legado.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A thin running bar shown while something loads. */
class RefreshProgressBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    init {
        isIndeterminate = true
        // INVISIBLE keeps the bar's space, so the layout does not shift when loading starts or
        // stops.
        visibility = INVISIBLE
    }

    val isAutoLoading: Boolean get() = visibility == VISIBLE

    fun setAutoLoading(loading: Boolean) {
        visibility = if (loading) VISIBLE else INVISIBLE
    }
}
