/*
 * Holds one integer mode, fixed at construction, that picks among alternative formulas in several
 * unrelated helpers: window-inset padding, fit and fade calculations for a shape transition, and
 * quoting and escaping of JSON-like text. createRatio builds a FitModeResult of scaled sizes, and
 * shrinkRect and isLarger read such a result. Mode 6 selects width matching and mode 2, 3 or 4
 * selects a fade curve. Modes 14 and 15 select quoting rules, and mode 12 adds a slash escape. The
 * logging, cache and shutdown members do nothing here.
 */
package app.ui.style

import alistlib.LogCallback
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value
import com.google.android.material.shape.ShapePath
import com.google.android.material.internal.ViewUtils
import helper.Helper
import io.legado.app.help.coroutine.CoroutineJob
import java.io.IOException
import json.CharClass
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import transition.TransitionUtils
import transition.FadeModeResult
import transition.FitModeResult

/**
 * mode is a val, so every method that branches on it gives the same choice for the object's whole
 * life.
 */
open class ModeHelper(val mode :Int) :ViewUtils.OnApplyWindowInsetsListener ,LogCallback ,Helper{
    /**
     * Both arguments are ignored and mode becomes 9, which matches no explicit branch in this
     * class, so such an object always takes each method's fallback path.
     */
    constructor(ints: IntArray, animator: ValueAnimator) :this(9)
    companion object {
        // Only forwards its arguments to CoroutineJob. Unless a caller overrides them, the block's
        // context defaults to Dispatchers.IO and executeContext defaults to Dispatchers.Main.
        fun createCoroutine(
            scope: CoroutineScope = CoroutineJob.defaultScope,
            context: CoroutineContext = Dispatchers.IO,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            executeContext: CoroutineContext = Dispatchers.Main,
            block: suspend CoroutineScope.() -> Any?,
        ): CoroutineJob {
            return CoroutineJob(scope, context, start, executeContext, block)
        }
    }
    override fun isEnabled(): Boolean {
        return true
    }
    /**
     * Open so a subclass can supply a scale; this base ignores both factors and returns 1.
     */
    open fun getScale(scaleX: Float, scaleY: Float): Float {
        return 1.0f
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding,
    ): WindowInsetsCompat {
        // initialPadding is updated in place, so after the call its fields hold padding plus
        // insets; top is left unchanged.
        initialPadding.bottom += insets.systemWindowInsetBottom
        // Start and end swap with layout direction. In RTL with a left inset of 0 and a right
        // inset of 48, start grows by 48 and end by 0.
        val isRtl = ViewCompat.getLayoutDirection(v) == View.LAYOUT_DIRECTION_RTL
        val startInset = if (isRtl) insets.systemWindowInsetRight else insets.systemWindowInsetLeft
        val endInset = if (isRtl) insets.systemWindowInsetLeft else insets.systemWindowInsetRight
        initialPadding.start += startInset
        initialPadding.end += endInset
        // The padding is set as relative start/end padding, so RTL layouts get the swapped insets
        // placed on the correct physical sides.
        ViewCompat.setPaddingRelative(
            v,
            initialPadding.start,
            initialPadding.top,
            initialPadding.end,
            initialPadding.bottom,
        )
        // Returns the same insets object it received, with nothing consumed.
        return insets
    }
    /**
     * Mode 6 moves only the bottom edge, by the full height difference times the multiplier.
     * Heights 200 to 120 at multiplier 0.5 raise bottom by 40.
     */
    fun shrinkRect(rect:  RectF, maskMultiplier: Float, sizes: FitModeResult) {
        if (mode == 6) {
            val heightDiff: Float = kotlin.math.abs(sizes.endHeight - sizes.startHeight)
            rect.bottom -= heightDiff * maskMultiplier
        } else {
            // Width shrinks by half the difference on each side. Width 100 to 60 at multiplier
            // 0.5 gives widthDiff = 10, moving both edges in by 10.
            val widthDiff: Float = kotlin.math.abs(sizes.endWidth - sizes.startWidth) / 2.0f * maskMultiplier
            rect.left += widthDiff
            rect.right -= widthDiff
        }
    }
    /**
     * Draws one straight segment to (length, 0) and ignores center and interpolation; subclasses
     * may override it to shape the edge.
     */
    open fun getEdgePath(length: Float, center: Float, interpolation: Float, path: ShapePath) {
        path.lineTo(length, 0f)
    }
    /**
     * Gives the alphas, in the range 0 to 255, for the outgoing and incoming sides at a given
     * progress between the two fractions. The result also says which side is drawn on top.
     */
    fun createColors(progress: Float, startFraction: Float, endFraction: Float): FadeModeResult {
        val startAlpha :Int
        val endAlpha :Int
        val endOnTop :Boolean
        if (mode == 2) {
            startAlpha = 255
            endAlpha = TransitionUtils.lerpInt(0, startFraction, endFraction, 255, progress)
            // Only mode 2 sets endOnTop true; modes 2 and 3 each hold one side fixed at 255.
            endOnTop = true
        } else if (mode == 3) {
            startAlpha =  TransitionUtils.lerpInt(255, startFraction, endFraction, 0, progress)
           endOnTop = false
            endAlpha = 255
        } else if (mode == 4) {
            // Mode 4 runs both ramps over the same full span, so the two sides cross-fade at the
            // same time.
            startAlpha =  TransitionUtils.lerpInt(255, startFraction, endFraction, 0, progress)
            endAlpha = TransitionUtils.lerpInt(0, startFraction, endFraction, 255, progress)
            endOnTop = false
        } else {
            // The fallback splits the span at 35 percent: the start side fades out first, and then
            // the end side fades in. With fractions 0.2 to 0.6, middleFraction = 0.4 * 0.35 + 0.2
            // = 0.34.
            val middleFraction: Float = (endFraction - startFraction) * 0.35f + startFraction
            startAlpha = TransitionUtils.lerpInt(255, startFraction, middleFraction, 0, progress)
            endAlpha = TransitionUtils.lerpInt(0, middleFraction, endFraction, 255, progress)
            endOnTop = false
        }

        return  FadeModeResult(startAlpha, endAlpha, endOnTop)
    }
    /**
     * Mode 6 interpolates a shared width and scales each side's height by its own ratio; other
     * modes share the height and scale the widths. For widths 100 and 200 at a current size of
     * 150, startScale is 1.5 and endScale is 0.75.
     */
    fun createRatio(progress: Float, startFraction: Float, endFraction: Float, startWidth: Float, startHeight: Float, endWidth: Float, endHeight: Float): FitModeResult {
        if (mode  == 6) {
            val currentSize = TransitionUtils.lerpFloat(startWidth, endWidth, startFraction, endFraction, progress, true)
            // A zero startWidth or endWidth divides to infinite or NaN ratios, since Float division does
            // not throw.
            val startScale = currentSize / startWidth
            val endScale = currentSize / endWidth
            return FitModeResult(startScale, endScale, currentSize, startHeight * startScale, currentSize, endHeight * endScale)
        } else {
            val currentSize = TransitionUtils.lerpFloat(startHeight, endHeight, startFraction, endFraction, progress, true)
            val startScale = currentSize / startHeight
            val endScale = currentSize / endHeight
            return FitModeResult(startScale, endScale, startWidth * startScale, currentSize, endWidth * endScale, currentSize)
        }
    }
    /**
     * Compares the dimension that createRatio scales rather than shares: heights in mode 6 and
     * widths otherwise.
     */
    fun isLarger(shapeRatio: FitModeResult): Boolean {
        return if (mode == 6) {
            shapeRatio.startHeight > shapeRatio.endHeight
        } else {
            shapeRatio .startWidth > shapeRatio.endWidth
        }
    }


    /**
     * A runtime type check, true only for instances of LibrariesStateCoroutine or its subtypes.
     */
    fun isSpecial() =this is LibrariesStateCoroutine

    override fun shutdown() {

    }

    /**
     * Always returns null, and put below stores nothing, so a lookup here never finds an entry.
     */
    fun get(key: Key): Value? {
        return null
    }

    fun put(key: Key, bitmap: Bitmap, keptValues: Map<*, *>, byteCount: Int) {

    }
    fun onTrimMemory(level: Int) {

    }
    /**
     * Every log message is discarded, whatever its level.
     */
    override fun onLog(level: Short, timestamp: Long, message: String) {

    }



    // Tells whether the value has to be written in quotes
    fun isValidToken(token: String?): Boolean {
        // A null token never needs quotes in modes 14 and 15. Any other mode treats every token,
        // null included, as needing quotes.
        when (mode) {
            14 -> {
                if (token == null) return false
                val len = token.length
                // The length test runs first, so the token[0] reads below never happen on empty
                // text.
                if (len == 0 || token.trim { it <= ' ' } !== token) return true
                val first = token[0]
                if (CharClass.isSpecial(first) || CharClass.isUnicode(first)) return true
                // Starts at 1 because the first character was already checked above with a
                // different rule.
                for (i in 1 until len) {
                    val x = token[i]
                    if (x == '}' || x == ']' || x == ',' || x == ':' || CharClass.isUnicode(x)) return true
                }
                if (CharClass.isKeyword(token)) return true

                // text that reads as a number has to be quoted as well
                var c = token[0]
                // Text that does not start with a digit or '-' ends here, unquoted. "-12" scans to
                // the end in the next loop and is quoted.
                if ((c < '0' || c > '9') && c != '-') return false
                var i = 1
                while (i < len) {
                    c = token[i]
                    if (c < '0' || c > '9') break
                    i++
                }
                if (i == len) return true

                // fraction part
                if (c == '.') i++
                while (i < len) {
                    c = token[i]
                    if (c < '0' || c > '9') break
                    i++
                }
                if (i == len) return true

                // exponent part
                if (c == 'E' || c == 'e') {
                    val next = i + 1
                    if (next == len) return false
                    val sign = token[next]
                    // For "1e5", the digit scan stops at 'e' with i = 1. The sign check sees '5',
                    // so i moves to 2, and the last loop reaches len, which means quoted. "1e+"
                    // sets i to 3, equal to len, which means unquoted.
                    i = if (sign != '+' && sign != '-') next else i + 2
                }
                if (i == len) return false
                while (i < len) {
                    val digit = token[i]
                    if (digit < '0' || digit > '9') break
                    i++
                }
                return i == len
            }
            15 -> {
                if (token == null) return false
                val len = token.length
                if (len == 0 || token.trim { it <= ' ' } !== token) return true
                val first = token[0]
                // Unlike mode 14, any leading digit or '-' forces quotes, with no scan for a full
                // number.
                if ((first >= '0' && first <= '9') || first == '-') return true
                // Every character is checked, including the first, for whitespace, control
                // characters, or CharClass matches.
                for (i in 0 until len) {
                    val x = token[i]
                    if (x == '\r' || x == '\n' || x == '\t' || x == ' ' ||
                        CharClass.isSpecialOpen(x) || x == '\b' || x == '\u000c' ||
                        x == '\n' || CharClass.isSpecial(x) || CharClass.isUnicode(x)
                    ) return true
                }
                // Reached only when no character forced quotes, so the keyword test decides.
                return CharClass.isKeyword(token)
            }
            else -> return true
        }
    }


    open fun escapeJson(appendTo: Appendable, s: String) {
         when(mode){
            12 ->  try {
                 for (i in s.indices) {
                     when (val char = s[i]) {
                         '\\' -> appendTo.append("\\\\")
                         '"' -> appendTo.append("\\\"")
                         '\b' -> appendTo.append("\\b")
                         '\u000c' -> appendTo.append("\\f")
                         '\n' -> appendTo.append("\\n")
                         '\r' -> appendTo.append("\\r")
                         '\t' -> appendTo.append("\\t")
                         '/' -> appendTo.append("\\/")
                         else -> {
                             if (char.code in 0x0000..0x001F || char.code in 0x007F..0x009F || char.code in 0x2000..0x20FF) {
                                 appendTo.append("\\u")
                                 appendTo.append("0123456789ABCDEF"[char.code ushr 12 and 0x0f])
                                 appendTo.append("0123456789ABCDEF"[char.code ushr 8 and 0x0f])
                                 appendTo.append("0123456789ABCDEF"[char.code ushr 4 and 0x0f])
                                 appendTo.append("0123456789ABCDEF"[char.code and 0x0f])
                             } else {
                                 appendTo.append(char)
                             }
                         }
                     }
                 }
             } catch (e: IOException) {
                 // An IOException from the Appendable is rethrown as a RuntimeException. Text
                 // appended before the failure stays in appendTo.
                 throw RuntimeException("Impossible Error")
             }
             else -> try {
                 for (i in s.indices) {
                     when (val char = s[i]) {
                         '\\' -> appendTo.append("\\\\")
                         '"' -> appendTo.append("\\\"")
                         '\b' -> appendTo.append("\\b")
                         '\u000c' -> appendTo.append("\\f")
                         '\n' -> appendTo.append("\\n")
                         '\r' -> appendTo.append("\\r")
                         '\t' -> appendTo.append("\\t")
                         else -> {
                             // Same ranges and hex layout as the mode 12 branch.
                             if (char.code in 0x0000..0x001F || char.code in 0x007F..0x009F || char.code in 0x2000..0x20FF) {
                                 appendTo.append("\\u")
                                 appendTo.append("0123456789ABCDEF"[char.code ushr 12 and 0x0f])
                                 appendTo.append("0123456789ABCDEF"[char.code ushr 8 and 0x0f])
                                 appendTo.append("0123456789ABCDEF"[char.code ushr 4 and 0x0f])
                                 appendTo.append("0123456789ABCDEF"[char.code and 0x0f])
                             } else {
                                 appendTo.append(char)
                             }
                         }
                     }
                 }
             } catch (e: IOException) {
                 throw RuntimeException("Impossible Exception")
             }
        }
    }

}
