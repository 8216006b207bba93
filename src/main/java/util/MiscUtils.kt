/*
 * Gathers standalone helpers: two volatile cache slots, a chunked Reader-to-Writer copy, Guava
 * executor adapters, an enum entries list, Android compatibility getters and serializer lookups
 * for kotlinx.serialization's polymorphic serializers. Both lookups follow one pattern. They ask
 * the encoder's or decoder's SerializersModule for the subclass serializer under the serializer's
 * base class. When nothing is found, they report it through PolymorphicErrors instead of returning
 * null.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package util

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.widget.EditText
import androidx.core.os.BundleCompat
import app.serial.PolymorphicErrors
import com.google.common.util.concurrent.ListeningExecutorService
import com.google.common.util.concurrent.MoreExecutors
import java.io.BufferedReader
import java.io.IOException
import java.io.Writer
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import shared.SerializerLookup
import kotlinx.serialization.modules.SerializersModule

const val DEFAULT_VALUE = 0

@Volatile
@JvmField
var cachedSerializersModule: SerializersModule? = null

@Volatile
@JvmField
var cachedSerializerLookup: SerializerLookup? = null

/**
 * Copies in chunks of up to 8192 characters until read returns -1; with full reads, 10000
 * characters arrive as writes of 8192 and then 1808. Neither stream is closed or flushed here.
 */
@Throws(IOException::class)
fun copyReader(reader: BufferedReader, writer: Writer) {
    val buffer = CharArray(8192)
    var read = reader.read(buffer)
    while (read >= 0) {
        writer.write(buffer, 0, read)
        read = reader.read(buffer)
    }
}

/**
 * Guava's direct executor runs each task on the thread that submits it, before execute returns.
 */
fun directExecutor(): Executor {
    return MoreExecutors.directExecutor()
}

/**
 * asList wraps the array rather than copying it, so the list has a fixed size and shows later
 * writes to the array.
 */
fun createEnumEntries(entries: Array<Enum<*>>) = entries.asList()

@Suppress("UNCHECKED_CAST")
fun findPolymorphicDeserializer(
    serializer: AbstractPolymorphicSerializer<*>,
    decoder: CompositeDecoder,
    className: String?
): DeserializationStrategy<*> {
    // The lookup only finds subclasses registered in the decoder's module for this base class;
    // className may be null and is passed through as it is.
    val module = decoder.serializersModule
    val baseClass = serializer.baseClass
    val found: DeserializationStrategy<*>? = module.getPolymorphic(baseClass as KClass<Any>, className)
    if (found == null) {
        // Reports the unregistered subclass; execution does not continue past it.
        PolymorphicErrors.throwSubtypeNotRegistered(className, baseClass)
        throw NullPointerException()
    }
    return found
}

@Suppress("UNCHECKED_CAST")
fun findPolymorphicSerializer(
    serializer: AbstractPolymorphicSerializer<*>,
    encoder: Encoder,
    value: Any
): SerializationStrategy<*> {
    val module = encoder.serializersModule
    val baseClass = serializer.baseClass
    var found: SerializationStrategy<*>?
    if (baseClass.isInstance(value)) {
        // Looks first among the serializers registered by class, then asks the default provider.
        found = module.getPolymorphic(baseClass as KClass<Any>, value)
    } else {
        found = null
    }
    if (found == null) {
        val valueClass = value::class
        // simpleName is null for anonymous classes, so the class's toString is reported instead.
        val simpleName = valueClass.simpleName
        // Reports the unregistered subclass; execution does not continue past it.
        PolymorphicErrors.throwSubtypeNotRegistered(simpleName ?: valueClass.toString(), baseClass)
        throw NullPointerException()
    }
    return found
}

@Suppress("UNCHECKED_CAST")
fun Bundle.getParcelableArrayCompat(key: String?): Array<Parcelable>? {
    // API 33 and above go through BundleCompat's typed getter; older versions use the deprecated untyped getter.
    return if (Build.VERSION.SDK_INT >= 33) {
        BundleCompat.getParcelableArray(this, key, Parcelable::class.java) as Array<Parcelable>?
    } else {
        @Suppress("DEPRECATION")
        getParcelableArray(key)
    }
}

/**
 * Any input type other than TYPE_NULL counts, so a plain text field yields true and a field set to
 * TYPE_NULL yields false.
 */
val EditText.hasInputType: Boolean
    get() = inputType != InputType.TYPE_NULL

/**
 * Order matters: a ListeningExecutorService comes back unwrapped, so it is never wrapped twice.
 * Scheduled services are tested before the general case so they get the scheduled decorator.
 */
fun ExecutorService.listeningDecorator(): ListeningExecutorService {
    return when (this) {
        is ListeningExecutorService -> this
        is ScheduledExecutorService -> MoreExecutors.listeningDecorator(this)
        else -> MoreExecutors.listeningDecorator(this)
    }
}
