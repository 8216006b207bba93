/*
 * Robolectric tests for four helpers: an OkHttp interceptor that rewraps runtime errors, a
 * LiveData that throttles posted values, an image span that centres on a text line, and the
 * permission activity's refusal paths. Each test builds its subject directly and advances the main
 * looper or the activity through Robolectric's shadows, so no test waits on real time.
 */
package io.legado.app

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.lifecycle.Observer
import app.ui.misc.CenteredImageSpan
import io.legado.app.help.http.ObsoleteUrlFactory
import io.legado.app.lib.permission.PermissionActivity
import io.legado.app.utils.ConflateLiveData
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The interceptor, ConflateLiveData, CenteredImageSpan and the permission activity's back press. */
@RunWith(RobolectricTestRunner::class)
class RemoteHelpersTest {
    @Test
    fun interceptorTurnsRuntimeErrorsIntoIOException() {
        // The wrapping interceptor is added first, so the throwing one runs inside it. The throw
        // comes before any connection is made, so nothing needs to listen on port 1.
        val client = OkHttpClient.Builder()
            .addInterceptor(ObsoleteUrlFactory.UnexpectedException.INTERCEPTOR)
            .addInterceptor { throw IllegalStateException("broken") }
            .build()
        try {
            client.newCall(Request.Builder().url("http://127.0.0.1:1/").build()).execute()
            fail()
        } catch (e: ObsoleteUrlFactory.UnexpectedException) {
            // The original exception is kept as the cause, message included.
            assertEquals("broken", e.cause!!.message)
        }
    }

    @Test
    fun conflateLiveDataPostsTheLatestValueOncePerInterval() {
        val data = ConflateLiveData<Int>(1000)
        val seen = mutableListOf<Int>()
        data.observeForever(Observer { seen += it })
        data.postValue(1)
        shadowOf(Looper.getMainLooper()).idle()
        // Values 2 and 3 are posted within the 1000 ms interval after 1 was delivered, so idling
        // alone delivers neither. Moving the clock on by one interval delivers only the latest, 3.
        data.postValue(2)
        data.postValue(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1), seen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(listOf(1, 3), seen)
    }

    @Test
    fun centeredImageSpanCentresOnTheTextLine() {
        val drawable = ColorDrawable().apply { setBounds(0, 0, 30, 30) }
        var moved = Pair(0f, 0f)
        val canvas = object : Canvas() {
            override fun translate(dx: Float, dy: Float) {
                moved = dx to dy
            }
        }
        val paint = Paint()
        val fm = paint.fontMetricsInt
        // The arguments are x 5, top 0, baseline 100 and bottom 120, and the drawable is 30 tall.
        // So the span should move to x 5 and to the middle of baseline+ascent and
        // baseline+descent, less 15; the 200 is twice the baseline.
        CenteredImageSpan(drawable).draw(canvas, "x", 0, 1, 5f, 0, 100, 120, paint)
        assertEquals(5f to ((fm.descent + 200 + fm.ascent) / 2 - 15).toFloat(), moved)
    }

    @Test
    fun permissionBackPressAnswersRefused() {
        val intent = Intent().putExtra("code", 42).putExtra("permissions", arrayOf("android.permission.CAMERA"))
        val activity = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
        // Backing out finishes with RESULT_CANCELED and hands request code 42 back, both in the
        // static field and in the result intent.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(42, PermissionActivity.code)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(42, shadowOf(activity).resultIntent.getIntExtra("code", 0))

        // An interrupted request (no results) is refused too.
        val interrupted = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
        // Empty permission and result arrays, as an interrupted request delivers them, still end
        // in RESULT_CANCELED.
        interrupted.onRequestPermissionsResult(42, arrayOf(), intArrayOf())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(interrupted).resultCode)
    }
}
