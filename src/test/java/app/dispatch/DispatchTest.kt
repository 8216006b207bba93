/*
 * Checks, under Robolectric, that the dispatch classes reproduce library behaviour.
 * SwitchedCallable and SwitchLambda build kotlinx.serialization descriptors, which are compared
 * field by field with the library's own; DescriptorImpl is compared by hash code; and SwitchLambda
 * mode 3 loads the licence list. A third test writes a rotated JPEG to the cache directory and
 * decodes it through ImageDecoder twice, once at original size and once at a small requested size.
 * Each test builds its own inputs, so the tests share only the application context.
 */
package app.dispatch

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.exifinterface.media.ExifInterface
import coil.decode.ImageSource
import coil.request.Options
import coil.size.Scale
import coil.size.Size
import com.google.common.util.concurrent.CommonUtils.Companion.capturedKClass
import com.mikepenz.aboutlibraries.Libs
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The opt-ins cover buildSerialDescriptor and the descriptor helpers used below, which
 * kotlinx.serialization marks internal or experimental.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class DispatchTest {
    /**
     * The Robolectric application supplies the cache directory for the JPEG test and the context
     * the licence loader reads resources through.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The polymorphic descriptor (else kind), the descriptor hash (kind 0) and the JSON element kinds. */
    @Test
    fun descriptorsMatchTheLibrary() {
        val real = PolymorphicSerializer(Any::class).descriptor
        // Mode 99 matches no specific case, so the result comes from the default branch, and the
        // cast fails unless that branch returns a descriptor.
        val ours = SwitchedCallable(PolymorphicSerializer(Any::class), 99)() as SerialDescriptor
        assertEquals(real.serialName, ours.serialName)
        assertEquals(PolymorphicKind.OPEN, ours.kind)
        assertEquals(real.elementNames.toList(), ours.elementNames.toList())
        // Element 1 of a polymorphic descriptor is its value slot, and its contextual kind is what
        // lets the concrete class be chosen at run time.
        assertEquals(real.getElementDescriptor(1).serialName, ours.getElementDescriptor(1).serialName)
        assertEquals(SerialKind.CONTEXTUAL, ours.getElementDescriptor(1).kind)
        // capturedKClass reads back the class the descriptor was built for, which shows the
        // descriptor still carries Any::class and not only its name.
        assertEquals(Any::class, ours.capturedKClass())

        val plain = buildClassSerialDescriptor("x") { element<Int>("a"); element<String>("b") }
        // With an empty second argument, DescriptorImpl must hash exactly like the descriptor it
        // wraps.
        assertEquals(plain.hashCode(), DescriptorImpl(plain, emptyArray()).hashCode())

        // SwitchLambda mode 4 runs with the builder as its argument and adds the elements. The
        // serial name and the sealed kind are given here, so only the element list comes from the
        // lambda.
        val element = buildSerialDescriptor("kotlinx.serialization.json.JsonElement", PolymorphicKind.SEALED) { SwitchLambda(4)(this) }
        assertEquals(JsonElement.serializer().descriptor.elementNames.toList(), element.elementNames.toList())
        // Element 3 must describe JsonObject, so the lambda has to add the elements in the
        // library's order.
        assertEquals(JsonObject.serializer().descriptor.serialName, element.getElementDescriptor(3).serialName)
        // Mode 5 renders one map entry as a JSON member: the key is quoted, its inner quote is
        // escaped, and the value follows a colon with no spaces.
        assertEquals("\"a\\\"b\":1", SwitchLambda(5)(mapOf("a\"b" to JsonPrimitive(1)).entries.first()))
    }

    /** The licences come from raw/aboutlibraries. */
    @Test
    fun librariesLoadFromTheRawResource() {
        // Mode 3 takes a context and returns the parsed Libs. The hutool entry and a count above
        // 10 show the bundled resource was read, not an empty list.
        val libs = SwitchLambda(3)(context) as Libs
        assertTrue(libs.libraries.any { it.uniqueId.startsWith("cn.hutool") })
        assertTrue(libs.libraries.size > 10)
    }

    /** A JPEG turned a quarter by its EXIF data comes out upright; a smaller request samples it. */
    @Test
    fun decodesWithExifRotationAndSampling() {
        val file = File(context.cacheDir, "turned.jpg")
        // ImageIO writes an 80 by 40 black image as a real JPEG that has no orientation tag yet.
        ImageIO.write(BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB), "jpg", file)
        // saveAttributes rewrites the file, so the decoder sees landscape pixels tagged to be
        // shown turned a quarter.
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }

        // runBlocking lets the suspend decode call return a result the test can assert on
        // directly; Scale.FIT keeps the whole image inside the requested size.
        fun decode(size: Size) = runBlocking {
            ImageDecoder(ImageSource(file.toOkioPath()), Options(context, size = size, scale = Scale.FIT)).decode()
        }
        val full = decode(Size.ORIGINAL)
        val bitmap = (full.drawable as BitmapDrawable).bitmap
        // Width and height swap to 40 by 80, so the rotation was applied to the pixels and not
        // left as metadata.
        assertEquals(40 to 80, bitmap.width to bitmap.height)
        assertEquals(false, full.isSampled)
        // A 10 by 20 request, far below 40 by 80, makes the decoder sample the image down and
        // report isSampled.
        assertTrue(decode(Size(10, 20)).isSampled)
    }
}
