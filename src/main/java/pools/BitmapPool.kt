package pools

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentLinkedQueue

/** Gives the recorders their bitmaps and frees the ones they hand back. */
object BitmapPool {
    /** Bitmaps no longer used, waiting for [recyclePending]; safe to fill from any thread. */
    val pendingRecycle: MutableCollection<Bitmap> = ConcurrentLinkedQueue()

    fun obtain(width: Int, height: Int): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    /** Takes every pending bitmap off the list and, when [recycle] is true, frees its pixels. */
    fun recyclePending(recycle: Boolean) {
        val iterator = pendingRecycle.iterator()
        while (iterator.hasNext()) {
            val bitmap = iterator.next()
            iterator.remove()
            if (recycle) bitmap.recycle()
        }
    }
}
