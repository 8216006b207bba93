package app.dispatch

import android.content.Context
import android.net.Uri
import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavOptionsBuilder
import json.LazyDescriptor
import kotlinx.coroutines.internal.v
import kotlinx.serialization.json.internal.c0_2
import media.MediaAction
import media.MediaFile
import media.MediaFolder
import util.MiscUtils
import java.io.StringWriter

/**
 * Several small lambda bodies sharing one class; [kind] selects the body that runs.
 */
class SwitchLambda(val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts arg to the type its caller passes for that kind, so a mismatched argument
     * throws ClassCastException. Branches returning Unit only check the type and do nothing else.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            arg as DescriptorBuilder
            Unit
        }
        1 -> {
            arg as Placeable.PlacementScope?
            Unit
        }
        2 -> arg as coil.compose.j?
        3 -> {
            val context = arg as Context
            val builder = v(2)
            // getIdentifier returns 0 when no such raw resource exists; openRawResource then
            // throws, which is caught below and leaves builder.b unset.
            val identifier = context.resources
                .getIdentifier("aboutlibraries", "raw", context.packageName)
            // Any failure while reading is printed and swallowed, and builder.a() still runs with
            // whatever builder holds.
            try {
                val json = context.resources.openRawResource(identifier)
                    .bufferedReader(Charsets.UTF_8)
                    .use { reader ->
                        val writer = StringWriter()
                        MiscUtils.copyTo(reader, writer)
                        writer.toString()
                    }
                builder.b = json
            } catch (e: Throwable) {
                println("Could not retrieve libraries")
            }
            builder.a()
        }
        4 -> {
            val builder = arg as DescriptorBuilder
            DescriptorBuilder.element(builder, "JsonPrimitive", LazyDescriptor(coil.f(2)))
            DescriptorBuilder.element(builder, "JsonNull", LazyDescriptor(coil.f(3)))
            DescriptorBuilder.element(builder, "JsonLiteral", LazyDescriptor(coil.f(4)))
            DescriptorBuilder.element(builder, "JsonObject", LazyDescriptor(coil.f(5)))
            DescriptorBuilder.element(builder, "JsonArray", LazyDescriptor(coil.f(6)))
            Unit
        }
        5 -> {
            // Formats one JSON object entry as "key":value
            val (key, value) = arg as Map.Entry<*, *>
            val builder = StringBuilder()
            // The key must be a String or the cast throws; the value is appended through its
            // toString().
            c0_2.a(builder, key as String)
            builder.append(':').append(value).toString()
        }
        6, 23 -> {
            arg as MediaAction
            Unit
        }
        7 -> (arg as MediaFile).path
        8 -> (arg as MediaFolder).path
        9, 13, 18, 22 -> {
            arg as Uri
            Unit
        }
        10, 11, 14, 15, 19, 20 -> {
            arg as String
            Unit
        }
        12, 16, 21 -> {
            arg as MediaFile
            Unit
        }
        17 -> {
            arg as Boolean
            Unit
        }
        else -> {
            val builder = arg as NavOptionsBuilder
            builder.launchSingleTop = true
            Unit
        }
    }
}
