// Stands in for material 1.12's package-private com.google.android.material.transition.TransitionUtils.lerp,
// FadeModeResult and FitModeResult: the fade and fit evaluators' arithmetic and results.
package transition

object TransitionUtils {
    /** lerp(int, int, float, float, float), with the end value after the fractions. */
    @JvmStatic
    fun lerpInt(startValue: Int, startFraction: Float, endFraction: Float, endValue: Int, fraction: Float): Int = when {
        fraction < startFraction -> startValue
        fraction > endFraction -> endValue
        else -> lerp(startValue.toFloat(), endValue.toFloat(), (fraction - startFraction) / (endFraction - startFraction)).toInt()
    }

    @JvmStatic
    fun lerpFloat(startValue: Float, endValue: Float, startFraction: Float, endFraction: Float, fraction: Float, allowOvershoot: Boolean): Float = when {
        allowOvershoot && (fraction < 0f || fraction > 1f) -> lerp(startValue, endValue, fraction)
        fraction < startFraction -> startValue
        fraction > endFraction -> endValue
        else -> lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction))
    }

    private fun lerp(startValue: Float, endValue: Float, fraction: Float) = startValue + fraction * (endValue - startValue)
}

/** The start and end alphas, and whether the end is drawn on top. */
class FadeModeResult(val startAlpha: Int, val endAlpha: Int, val endOnTop: Boolean)

/** The scales and the current sizes of the start and end views. */
class FitModeResult(
    val startScale: Float,
    val endScale: Float,
    val startWidth: Float,
    val startHeight: Float,
    val endWidth: Float,
    val endHeight: Float,
)
