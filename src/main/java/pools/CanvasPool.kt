package pools

import android.graphics.Canvas
import androidx.core.util.Pools

/** Canvases kept for reuse between recordings. */
class CanvasPool {
    val pool = Pools.SynchronizedPool<Canvas>(4)
}
