package util

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.widget.EditText
import c6.b
import app.serial.p0_2
import com.google.common.util.concurrent.e0
import com.google.common.util.concurrent.f0
import com.google.common.util.concurrent.i0
import com.google.common.util.concurrent.t
import java.io.BufferedReader
import java.io.IOException
import java.io.Writer
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.h0_2
import kotlinx.serialization.json.internal.y
import shared.LibrariesDialogContent
import shared.SharedModule

const val DEFAULT_VALUE = 0

/**
 * Volatile makes a write visible to other threads at once, but nothing here stops two threads from
 * writing in turn.
 */
@Volatile
@JvmField
var cachedSerializersModule: SharedModule? = null

@Volatile
@JvmField
var cachedSerializerLookup: LibrariesDialogContent? = null

@Throws(IOException::class)
fun copyReader(reader: BufferedReader, writer: Writer) {
    // Copies 8192 chars at a time until read returns -1. Neither stream is flushed or closed here.
    val buffer = CharArray(8192)
    var read = reader.read(buffer)
    while (read >= 0) {
        writer.write(buffer, 0, read)
        read = reader.read(buffer)
    }
}

fun directExecutor(): t {
    return t.INSTANCE
}

fun createEnumEntries(entries: Array<Enum<*>>) = b(entries)

@Suppress("UNCHECKED_CAST")
fun findPolymorphicDeserializer(
    serializer: y6.b,
    decoder: b7.a_2,
    className: String?
): y6.a_2 {
    // Looks first among the names registered for the base class, then asks that base class's
    // default provider. className may be null.
    val module = decoder.j()
    val baseClass = serializer.a
    val named = (module.d as Map<*, *>)[baseClass] as Map<*, *>?
    var found: y6.a_2? = named?.get(className) as y6.a_2?
    if (found == null) {
        val provider = (module.e as Map<*, *>)[baseClass]
        found = (provider as? (String?) -> Any?)?.invoke(className) as y6.a_2?
    }
    if (found == null) {
        // Reports the unregistered subclass; execution does not continue past it.
        p0_2.g(className, baseClass)
        throw NullPointerException()
    }
    return found
}

@Suppress("UNCHECKED_CAST")
fun findPolymorphicSerializer(
    serializer: y6.b,
    encoder: y,
    value: Any
): y6.a_2 {
    val module = encoder.y()
    val baseClass = serializer.a
    var found: y6.a_2?
    if ((baseClass as kotlin.jvm.internal.g).d(value)) {
        val byClass = (module.b as Map<*, *>)[baseClass] as Map<*, *>?
        found = byClass?.get(h0_2.a(value.javaClass)) as y6.a_2?
        if (found == null) {
            val provider = (module.c as Map<*, *>)[baseClass]
            found = (provider as? (Any) -> Any?)?.invoke(value) as y6.a_2?
        }
    } else {
        found = null
    }
    if (found == null) {
        val valueClass = h0_2.a(value.javaClass)
        // The message uses the simple name and falls back to the class's toString when the simple
        // name is null.
        val simpleName = valueClass.c()
        // Reports the unregistered subclass; execution does not continue past it.
        p0_2.g(simpleName ?: valueClass.toString(), baseClass)
        throw NullPointerException()
    }
    return found
}

@Suppress("UNCHECKED_CAST")
fun Bundle.getParcelableArrayCompat(key: String?): Array<Parcelable>? {
    // API 33 and above go through a_2.g; older versions use the deprecated untyped getter.
    return if (Build.VERSION.SDK_INT >= 33) {
        androidx.media3.exoplayer.audio.a_2.g(this, key) as Array<Parcelable>?
    } else {
        @Suppress("DEPRECATION")
        getParcelableArray(key)
    }
}

/**
 * True for every input type except TYPE_NULL.
 */
val EditText.hasInputType: Boolean
    get() = inputType != InputType.TYPE_NULL

/**
 * Order matters: an e0 comes back unwrapped, so it is never wrapped twice. Scheduled services are
 * tested before the general case so they get i0, not f0.
 */
fun ExecutorService.listeningDecorator(): e0 {
    return when (this) {
        is e0 -> this
        is ScheduledExecutorService -> i0(this)
        else -> f0(this)
    }
}
