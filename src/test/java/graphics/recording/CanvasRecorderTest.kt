package graphics.recording

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pools.BitmapPool

// Robolectric's portable (legacy) graphics keep a bitmap's drawing as a description, not as pixels.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CanvasRecorderTest {
    private fun replay(recorder: CanvasRecorder): Bitmap =
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).also { recorder.draw(Canvas(it)) }

    @Test
    fun recordsOnceAndReplays() {
        val recorder = BitmapCanvasRecorder()
        recorder.beginRecording(20, 10).drawColor(Color.RED)
        assertTrue(recorder.isRecording)
        recorder.endRecording()
        assertFalse(recorder.isRecording)
        val drawing = "draw color ${Color.RED}"
        assertTrue(shadowOf(replay(recorder)).description.contains(drawing))
        assertTrue(shadowOf(replay(recorder)).description.contains(drawing))

        // A larger size needs a new bitmap; the old one is freed in the background.
        val canvas = recorder.beginRecording(40, 40)
        assertEquals(40, canvas.width)
        recorder.endRecording()
        val deadline = System.currentTimeMillis() + 5000
        while (BitmapPool.pendingRecycle.isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(BitmapPool.pendingRecycle.isEmpty())

        // Picture and RenderNode recorders replay into a software canvas; nothing before a recording.
        for (other in listOf(PictureCanvasRecorder(), RenderNodeCanvasRecorder())) {
            replay(other)
            other.beginRecording(20, 10).drawColor(Color.BLUE)
            assertTrue(other.isRecording)
            other.endRecording()
            assertFalse(other.isRecording)
            replay(other)
        }
    }
}
