/*
 * Draws an ImageSpan's drawable centered on the text's vertical middle instead of on its baseline.
 */
package app.ui.misc

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

//场景 实现图片和文字对齐
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = getDrawable()
        paint.fontMetricsInt.run {
            // y + (ascent + descent) / 2 is the text's middle, and subtracting half of
            // bounds.bottom centers the drawable there: y=100, ascent=-40, descent=10 and
            // bottom=30 give 85 - 15 = 70.
            val transY = (descent + y + y + ascent) / 2 - drawable.bounds.bottom / 2
            // save and restore keep this translation from shifting any later drawing on the
            // canvas.
            canvas.save()
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }
    }
}
