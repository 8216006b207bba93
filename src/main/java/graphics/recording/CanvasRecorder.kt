package graphics.recording

import android.graphics.Canvas

/**
 * Records drawing once and draws it again as often as needed: draw into the canvas that
 * [beginRecording] returns, call [endRecording], then [draw] replays the recording.
 */
abstract class CanvasRecorder {
    /** Set by [beginRecording], cleared by [endRecording]. */
    var isRecording = false

    abstract fun beginRecording(width: Int, height: Int): Canvas

    abstract fun draw(canvas: Canvas)

    abstract fun endRecording()
}
