/*
 * Runs one of many small function bodies, picked by the integer kind fixed at construction, on a
 * single argument. Most kinds only cast the argument and return Unit, so an argument of the wrong
 * type throws ClassCastException. The other kinds return a media path, build a library list from a
 * raw JSON resource, register JSON element descriptors on a builder, format a JSON entry, or turn
 * on single-top navigation.
 */
package app.dispatch

import android.content.Context
import android.net.Uri
import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavOptionsBuilder
import json.LazyDescriptor
import com.mikepenz.aboutlibraries.Libs
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import media.MediaAction
import media.MediaFile
import media.MediaFolder
import util.copyReader
import java.io.StringWriter

/**
 * Several small lambda bodies sharing one class; [kind] selects the body that runs.
 */
class SwitchLambda(val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            arg as DescriptorBuilder
            Unit
        }
        1 -> {
            arg as Placeable.PlacementScope?
            Unit
        }
        // Returns the argument itself after the cast; null passes through because the cast type is
        // nullable.
        2 -> arg as coil.compose.AsyncImagePainter.State?
        3 -> {
            val context = arg as Context
            val builder = Libs.Builder()
            // getIdentifier returns 0 when no such raw resource exists; openRawResource then
            // throws, which is caught below and leaves the builder without JSON.
            val identifier = context.resources
                .getIdentifier("aboutlibraries", "raw", context.packageName)
            // Any failure while reading is printed and swallowed, and builder.build() still runs with
            // whatever builder holds.
            try {
                val json = context.resources.openRawResource(identifier)
                    .bufferedReader(Charsets.UTF_8)
                    .use { reader ->
                        val writer = StringWriter()
                        copyReader(reader, writer)
                        writer.toString()
                    }
                builder.withJson(json)
            } catch (e: Throwable) {
                println("Could not retrieve libraries")
            }
            // Build runs even when reading failed, so the result then holds only what the empty
            // builder yields.
            builder.build()
        }
        4 -> {
            val builder = arg as DescriptorBuilder
            // Registers five named elements in this order, JsonPrimitive first and JsonArray last;
            // JsonLiteral gets a string primitive descriptor under its own serial name.
            builder.element("JsonPrimitive", LazyDescriptor { JsonPrimitive.serializer().descriptor })
            builder.element("JsonNull", LazyDescriptor { JsonNull.serializer().descriptor })
            builder.element("JsonLiteral", LazyDescriptor { PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING) })
            builder.element("JsonObject", LazyDescriptor { JsonObject.serializer().descriptor })
            builder.element("JsonArray", LazyDescriptor { JsonArray.serializer().descriptor })
            Unit
        }
        5 -> {
            // Formats one JSON object entry as "key":value
            val (key, value) = arg as Map.Entry<*, *>
            val builder = StringBuilder()
            // The key goes through JsonPrimitive, so it comes out quoted and escaped, while the
            // value is appended unquoted through its own toString. For example, key a and value 1
            // give "a":1. A key that is not a String throws.
            builder.append(JsonPrimitive(key as String).toString())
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
            // Every kind not matched above, such as 24 or a negative number, lands here and needs
            // a NavOptionsBuilder.
            val builder = arg as NavOptionsBuilder
            builder.launchSingleTop = true
            Unit
        }
    }
}
