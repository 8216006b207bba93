/*
 * Records drawing into a pooled ARGB bitmap and replays it by drawing that bitmap at the origin.
 * beginRecording makes sure the bitmap matches the requested size, clears it, and returns a pooled
 * Canvas aimed at it. endRecording detaches that Canvas, drops unbalanced saves, and returns it to
 * the shared pool. Each endRecording must follow a beginRecording, since it dereferences the
 * canvas stored there.
 */
package graphics.recording

import android.graphics.Bitmap
import android.graphics.Canvas
import io.legado.app.help.backgroundExecutor
import pools.BitmapPool
import pools.CanvasPool

class BitmapCanvasRecorder : CanvasRecorder() {
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null

    override fun beginRecording(width: Int, height: Int): Canvas {
        // A zero or negative size keeps the current bitmap, which may still be null.
        if (width > 0 && height > 0) {
            if (bitmap == null) {
                bitmap = BitmapPool.obtain(width, height)
            }

            // Reuse the bitmap when it is big enough, otherwise hand it off and allocate a new one
            if (bitmap!!.width != width || bitmap!!.height != height) {
                // ARGB_8888 uses four bytes per pixel, so a 100x50 request needs 20000 bytes; a
                // smaller allocation is queued for background recycling.
                if (bitmap!!.allocationByteCount < width * height * 4) {
                    BitmapPool.pendingRecycle.add(bitmap!!)
                    backgroundExecutor.execute { BitmapPool.recyclePending(true) }

                    bitmap = BitmapPool.obtain(width, height)
                } else {
                    bitmap!!.reconfigure(width, height, Bitmap.Config.ARGB_8888)
                }
            }
        }

        bitmap?.eraseColor(0)
        isRecording = true

        return (canvasPool.pool.acquire() ?: Canvas()).apply {
            canvas = this

            setBitmap(bitmap)
        }
    }

    override fun draw(canvas: Canvas) {
        if (bitmap == null) return

        canvas.drawBitmap(bitmap!!, 0f, 0f, null)
    }

    override fun endRecording() {
        bitmap?.prepareToDraw()
        isRecording = false

        canvas!!.apply {
            setBitmap(null)

            restoreToCount(1)
            canvasPool.pool.release(this)
        }

        canvas = null
    }

    companion object {
        private val canvasPool = CanvasPool()
    }
}
