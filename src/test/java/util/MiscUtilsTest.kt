/*
 * These tests run under Robolectric so that Android classes such as Bundle and EditText work on
 * the JVM, and they check small helpers. They cover an executor that runs work on the calling
 * thread, and listeningDecorator wrapping plain and scheduled executors while returning an already
 * listening one as is. They also cover createEnumEntries, copyReader on 20000 characters,
 * reflective addSuppressed, a Bundle parcelable-array getter and EditText.hasInputType.
 */
package util

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.google.common.util.concurrent.ListeningExecutorService
import com.google.common.util.concurrent.ListeningScheduledExecutorService
import com.google.common.util.concurrent.MoreExecutors
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import util.reflect.ThrowableMethods
import java.io.StringWriter
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiscUtilsTest {
    @Test
    fun executorsEntriesAndCopies() {
        var ranOn: Thread? = null
        directExecutor().execute { ranOn = Thread.currentThread() }
        // Seeing the same thread proves execute ran the task synchronously before returning.
        assertSame(Thread.currentThread(), ranOn)
        val plain = Executors.newSingleThreadExecutor().listeningDecorator()
        assertEquals(7, plain.submit<Int> { 7 }.get())
        // A scheduled pool must come back as the scheduled kind, not only as a listening one.
        assertTrue(Executors.newScheduledThreadPool(1).listeningDecorator() is ListeningScheduledExecutorService)
        val listening: ListeningExecutorService = MoreExecutors.newDirectExecutorService()
        assertSame(listening, listening.listeningDecorator())

        assertEquals(Thread.State.entries, createEnumEntries(Thread.State.values() as Array<Enum<*>>))
        val text = "x".repeat(20000)
        assertEquals(text, StringWriter().also { copyReader(text.reader().buffered(), it) }.toString())
        val error = IllegalStateException()
        // addSuppressedMethod is nullable, so the !! makes the test fail with a
        // NullPointerException if it is null.
        ThrowableMethods.addSuppressedMethod!!.invoke(error, RuntimeException("later"))
        assertEquals("later", error.suppressed.single().message)
    }

    @Test
    fun bundleArraysAndEditableFields() {
        val values = arrayOf<Parcelable>(Bundle().apply { putInt("n", 1) })
        val bundle = Bundle().apply { putParcelableArray("k", values) }
        assertArrayEquals(values, bundle.getParcelableArrayCompat("k"))
        // A key that was never put gives null rather than an empty array.
        assertEquals(null, bundle.getParcelableArrayCompat("missing"))
        val field = EditText(RuntimeEnvironment.getApplication())
        field.inputType = InputType.TYPE_CLASS_TEXT
        assertTrue(field.hasInputType)
        field.inputType = InputType.TYPE_NULL
        // TYPE_NULL is 0, and the field then reports no input type.
        assertEquals(false, field.hasInputType)
    }
}
