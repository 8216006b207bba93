/*
 * Records drawing into a Picture obtained once from a shared pool and kept for later recordings.
 * beginRecording returns the Picture's canvas, endRecording closes it, and draw replays it onto
 * another canvas; draw does nothing before the first recording.
 */
package graphics.recording

import android.graphics.Canvas
import android.graphics.Picture
import util.ObjectPool

class PictureCanvasRecorder : CanvasRecorder() {
    private var picture: Picture? = null

    override fun beginRecording(width: Int, height: Int): Canvas {
        if (picture == null) {
            picture = picturePool.obtain()
        }
        isRecording = true

        return picture!!.beginRecording(width, height)
    }

    override fun draw(canvas: Canvas) {
        if (picture == null) return

        canvas.drawPicture(picture!!)
    }

    override fun endRecording() {
        picture!!.endRecording()

        isRecording = false
    }

    companion object {
        private val picturePool = ObjectPool({ Picture() }, 27)
    }
}
