/*
 * Checks ModeHelper, whose constructor integer selects among fade colours, fit ratios,
 * window-inset padding, token validation and JSON escaping, by feeding fixed inputs and comparing
 * exact outputs. The fade and fit cases pin the arithmetic at chosen fractions. The insets case
 * runs in both layout directions, and two token modes are checked against one token list. Each
 * ModeHelper is built for its own call, so no state carries between assertions.
 */
package app.ui.style

import android.content.pm.ApplicationInfo
import android.graphics.RectF
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.internal.ViewUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModeHelperTest {
    @Test
    fun fadeAndFitEvaluatorsAtSomeFractions() {
        // fade reduces each result to its two alphas and the endOnTop flag; start and end default
        // to the full 0 to 1 range.
        fun fade(mode: Int, progress: Float, start: Float = 0f, end: Float = 1f) =
            ModeHelper(mode).createColors(progress, start, end).let { listOf(it.startAlpha, it.endAlpha, it.endOnTop) }
        // Mode 2 at halfway keeps the start opaque and gives the end 255 * 0.5, truncated to 127.
        assertEquals(listOf(255, 127, true), fade(2, 0.5f))
        // With the range starting at 0.3, progress 0.1 comes before it, so the end alpha is still
        // 0.
        assertEquals(listOf(255, 0, true), fade(2, 0.1f, 0.3f))
        // Over 0 to 0.5, progress 0.25 is halfway, so the start alpha is 127, the end is full, and
        // endOnTop is false.
        assertEquals(listOf(127, 255, false), fade(3, 0.25f, 0f, 0.5f))
        // Mode 4 at 0.75 gives 255 * 0.25 = 63.75 and 255 * 0.75 = 191.25, truncated to 63 and
        // 191.
        assertEquals(listOf(63, 191, false), fade(4, 0.75f))
        // Fade through: out until 0.35 of the range, then in
        assertEquals(listOf(109, 0, false), fade(5, 0.2f))
        // The fade-in runs from 0.35 to 1, so at 0.675 it is (0.675 - 0.35) / 0.65 = 0.5 done, and
        // the end alpha is 127.
        assertEquals(listOf(0, 127, false), fade(5, 0.675f))

        // Fit to width (mode 6): start 100x50 and end 200x80, halfway
        val width = ModeHelper(6)
        val byWidth = width.createRatio(0.5f, 0f, 1f, 100f, 50f, 200f, 80f)
        // Width is interpolated to 150, so the start scales by 150 / 100 = 1.5 and the end by 150
        // / 200 = 0.75, which makes the heights 75 and 60.
        assertEquals(listOf(1.5f, 0.75f, 150f, 75f, 150f, 60f), byWidth.values())
        // isLarger holds for this result, where the scaled start height of 75 exceeds the end's
        // 60.
        assertTrue(width.isLarger(byWidth))
        val widthMask = RectF(0f, 0f, 150f, 100f).also { width.shrinkRect(it, 0.5f, byWidth) }
        // The 7.5 cut from the bottom equals half of the 75 - 60 height gap.
        assertEquals(RectF(0f, 0f, 150f, 92.5f), widthMask)
        // Fit to height (other modes)
        val height = ModeHelper(7)
        val byHeight = height.createRatio(0.5f, 0f, 1f, 100f, 50f, 200f, 80f)
        // Height is interpolated to 65, so the scales are 65 / 50 = 1.3 and 65 / 80 = 0.8125,
        // which makes the widths 130 and 162.5.
        assertEquals(listOf(1.3f, 0.8125f, 130f, 65f, 162.5f, 65f), byHeight.values())
        // isLarger is false here, where the scaled start width of 130 is below the end's 162.5.
        assertFalse(height.isLarger(byHeight))
        val heightMask = RectF(0f, 0f, 200f, 100f).also { height.shrinkRect(it, 0.5f, byHeight) }
        // Half of the 32.5 width gap is 16.25, split evenly: 8.125 comes off each side and the
        // height is untouched.
        assertEquals(RectF(8.125f, 0f, 191.875f, 100f), heightMask)
    }

    /**
     * Flattens a result into one list, so each case checks all six numbers in one assertion.
     */
    private fun transition.FitModeResult.values() = listOf(startScale, endScale, startWidth, startHeight, endWidth, endHeight)

    @Test
    fun insetsAddToPaddingByLayoutDirection() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Without the RTL support flag, Android resolves every view to left-to-right, and the RTL
        // case would match the LTR one.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_SUPPORTS_RTL
        // Insets are left 10, top 20, right 30 and bottom 40; in both directions the top inset is
        // never added.
        val insets = WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build()
        fun padded(direction: Int): List<Int> {
            val view = View(app).apply { layoutDirection = direction }
            // RelativePadding takes start, top, end and bottom, so 1 and 3 are the start and end
            // paddings before the insets.
            val padding = ViewUtils.RelativePadding(1, 2, 3, 4)
            ModeHelper(0).onApplyWindowInsets(view, insets, padding)
            return listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom, padding.start, padding.end)
        }
        // LTR: start 1 + left 10 = 11, end 3 + right 30 = 33, bottom 4 + 40 = 44, and the padding
        // object is updated to match.
        assertEquals(listOf(11, 2, 33, 44, 11, 33), padded(View.LAYOUT_DIRECTION_LTR))
        // Right-to-left: the right inset joins the start padding, drawn on the right
        assertEquals(listOf(13, 2, 31, 44, 31, 13), padded(View.LAYOUT_DIRECTION_RTL))
    }

    @Test
    fun tokensQuotedByModeAndStringsEscaped() {
        val tokens = listOf("-12", "1.5e+3", "12abc", " x", "true", "abc", "a:b", "", "\"Hi\" there", "'x'", "it's", "a\tb", "a\u2028b")
        // Mode 14 rejects three tokens, 12abc, abc and it's. Mode 15 on the next line rejects only
        // abc, and both modes accept the empty string.
        assertEquals(listOf(true, true, false, true, true, false, true, true, true, true, false, true, true), tokens.map(ModeHelper(14)::isValidToken))
        assertEquals(listOf(true, true, true, true, true, false, true, true, true, true, true, true, true), tokens.map(ModeHelper(15)::isValidToken))
        assertEquals(listOf(false, false), listOf(ModeHelper(14).isValidToken(null), ModeHelper(15).isValidToken(null)))
        // Mode 9 also accepts abc, which mode 15 rejects.
        assertTrue(ModeHelper(9).isValidToken("abc"))

        // The text mixes quote, backslash, slash, each short control escape, a raw control
        // character, DEL, a line separator and a non-ASCII letter.
        val text = "a\"b\\c/d\n\t\r\b\u000c\u0001\u007f\u2028é"
        fun escaped(mode: Int) = StringBuilder().also { ModeHelper(mode).escapeJson(it, text) }.toString()
        assertEquals("a\\\"b\\\\c\\/d\\n\\t\\r\\b\\f\\u0001\\u007F\\u2028é", escaped(12))
        // Mode 0 differs from mode 12 only in leaving the slash unescaped.
        assertEquals("a\\\"b\\\\c/d\\n\\t\\r\\b\\f\\u0001\\u007F\\u2028é", escaped(0))
    }
}
