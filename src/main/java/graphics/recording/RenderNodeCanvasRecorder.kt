/*
 * Records into a Picture and copies it into a RenderNode. Hardware-accelerated canvases then draw
 * the node, while software canvases replay the picture. Both objects are taken from shared pools
 * on first use and kept afterwards. endRecording closes the picture and then replays it into the
 * node's display list.
 */
package graphics.recording

import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.RenderNode
import util.ObjectPool

class RenderNodeCanvasRecorder : CanvasRecorder() {
    private var renderNode: RenderNode? = null
    private var picture: Picture? = null

    override fun beginRecording(width: Int, height: Int): Canvas {
        if (renderNode == null) {
            renderNode = renderNodePool.obtain()
        }

        if (picture == null) {
            picture = picturePool.obtain()
        }

        // Sizes the node to the recording bounds, with its origin at 0,0.
        renderNode!!.setPosition(0, 0, width, height)
        isRecording = true

        return picture!!.beginRecording(width, height)
    }

    override fun draw(canvas: Canvas) {
        if (renderNode == null || picture == null) return

        if (canvas.isHardwareAccelerated) {
            // A node that has no display list is refilled from the picture before it is drawn.
            if (!renderNode!!.hasDisplayList()) {
                replayPictureIntoNode()
            }
            canvas.drawRenderNode(renderNode!!)
        } else {
            canvas.drawPicture(picture!!)
        }
    }

    override fun endRecording() {
        picture!!.endRecording()

        replayPictureIntoNode()

        isRecording = false
    }

    fun replayPictureIntoNode() {
        val canvas = renderNode!!.beginRecording()
        canvas.drawPicture(picture!!)

        renderNode!!.endRecording()
    }

    companion object {
        private val picturePool = ObjectPool({ Picture() }, 27)
        private val renderNodePool = ObjectPool({ RenderNode(null) }, 27)
    }
}
