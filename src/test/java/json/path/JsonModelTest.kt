/*
 * Unit tests for kotlinx.serialization helpers. They cover a JSON path that prints the current
 * position from parallel element and index arrays, and serializers for a JSON element model. They
 * also cover a list descriptor, an iterable whose behaviour is picked by a kind code, and
 * polymorphic serializer lookup with its error messages. Each test calls the helper directly and
 * checks the text or values it produces.
 */
package json.path

import app.dispatch.SwitchedIterable
import app.model.NullValue
import app.model.ReferenceSerializers
import app.model.SerialBase
import app.model.SerialValue
import app.model.ValueSerializers
import app.serial.ArrayListDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import util.findPolymorphicDeserializer
import util.findPolymorphicSerializer

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
class JsonModelTest {
    /**
     * A class whose element 0 is name and element 1 is books; the path test uses it as the
     * outermost level.
     */
    private val shelf = buildClassSerialDescriptor("Shelf") {
        element("name", String.serializer().descriptor)
        element("books", ListSerializer(String.serializer()).descriptor)
    }

    @Test
    fun pathTextOfAPosition() {
        val path = JsonPath()
        assertEquals("$", path.toString())
        // The backing arrays are filled by hand. At each level, elements holds what is being read
        // and indices holds the position within it.
        val elements = path.elements as Array<Any?>
        val indices = path.indices as IntArray
        // Level 0 is the shelf at element 1, printed .books; level 1 is a list at position 2,
        // printed [2]; level 2 is a map key, printed ['title']. index 2 marks the deepest level in
        // use.
        elements[0] = shelf; indices[0] = 1
        elements[1] = ArrayListDescriptor(String.serializer().descriptor); indices[1] = 2
        elements[2] = "title"
        path.index = 2
        assertEquals("$.books[2]['title']", path.toString())
        // A map key not read yet, a list position without a number and a class without an element write nothing.
        elements[2] = Tombstone
        indices[1] = -1
        assertEquals("$.books", path.toString())
        indices[0] = -1
        assertEquals("$", path.toString())
    }

    @Test
    fun elementModelAndItsSerializers() {
        val json = Json
        assertEquals("null", NullValue.INSTANCE.toString())
        // Each call returns the same serializer instance.
        assertSame(NullValue.INSTANCE.serializer(), NullValue.INSTANCE.serializer())
        assertEquals("null", json.encodeToString(NullValue.INSTANCE.serializer() as KSerializer<JsonNull>, JsonNull))
        // Decodes any JSON into an element tree; here, an object holding an array of a number, a
        // null and a string.
        val tree = json.decodeFromString(SerialBase.Companion.serializer() as KSerializer<JsonElement>, """{"a":[1,null,"x"]}""")
        assertEquals(JsonObject(mapOf("a" to JsonArray(listOf(JsonPrimitive(1), JsonNull, JsonPrimitive("x"))))), tree)
        assertEquals(JsonPrimitive("x"), json.decodeFromString(SerialValue.Companion.serializer(), "\"x\""))
        // This serializer reads a JSON array.
        assertEquals(JsonArray(listOf(JsonPrimitive(2))), json.decodeFromString(ValueSerializers().serializer() as KSerializer<JsonArray>, "[2]"))
        val objects = ReferenceSerializers().serializer() as KSerializer<JsonObject>
        assertEquals("""{"k":true}""", json.encodeToString(objects, JsonObject(mapOf("k" to JsonPrimitive(true)))))
        // The object serializer rejects an array with a SerializationException.
        assertThrows(SerializationException::class.java) { json.decodeFromString(objects, "[2]") }
    }

    @Test
    fun descriptorsAndTheirElements() {
        val list = ArrayListDescriptor(String.serializer().descriptor)
        assertEquals("kotlin.collections.ArrayList", list.serialName)
        assertEquals(StructureKind.LIST, list.kind)
        // A list's element names are its positions in decimal, so "3" gives 3. A name that isn't a
        // number, or a negative index, throws IllegalArgumentException.
        assertEquals(3, list.getElementIndex("3"))
        assertThrows(IllegalArgumentException::class.java) { list.getElementIndex("x") }
        assertThrows(IllegalArgumentException::class.java) { list.getElementDescriptor(-1) }
        // With code 0 the iterable walks a class descriptor's element descriptors, here the String
        // name and the books list. Code 1 walks an array, 6 pairs each item from an iterator
        // factory with its index, and 7 walks a sequence.
        assertEquals(listOf("kotlin.String", "kotlin.collections.ArrayList"),
            SwitchedIterable(shelf, 0).map { (it as SerialDescriptor).serialName })
        assertEquals(listOf("a", "b"), SwitchedIterable(arrayOf("a", "b"), 1).toList())
        assertEquals(listOf(IndexedValue(0, "a")), SwitchedIterable({ listOf("a").iterator() }, 6).toList())
        assertEquals(listOf("s"), SwitchedIterable(sequenceOf("s"), 7).toList())
    }

    @Test
    fun polymorphicLookupAndItsError() {
        val base = PolymorphicSerializer(Any::class)
        // On writing, the probe writes the serial name of whatever serializer the lookup finds for
        // the value. On reading, it looks up the string it reads as a subclass name.
        val probe = object : KSerializer<Any> {
            override val descriptor = PrimitiveSerialDescriptor("probe", PrimitiveKind.STRING)
            override fun serialize(encoder: Encoder, value: Any) =
                encoder.encodeString(findPolymorphicSerializer(base, encoder, value).descriptor.serialName)
            override fun deserialize(decoder: Decoder): Any =
                findPolymorphicDeserializer(base, decoder as CompositeDecoder, decoder.decodeString()).descriptor.serialName
        }
        // Only String is registered under Any, and array polymorphism is on.
        val json = Json { useArrayPolymorphism = true; serializersModule = SerializersModule { polymorphic(Any::class) { subclass(String::class, String.serializer()) } } }
        assertEquals("\"kotlin.String\"", json.encodeToString(probe, "x"))
        assertEquals("kotlin.String", json.decodeFromString(probe, "\"kotlin.String\""))
        // An Int has no registered subclass serializer, so the lookup fails with a message naming
        // Int and the Any scope; an unknown name read back fails in the same way.
        val unknownValue = assertThrows(SerializationException::class.java) { json.encodeToString(probe, 5) }
        assertTrue(unknownValue.message!!, unknownValue.message!!.startsWith("Serializer for subclass 'Int' is not found in the polymorphic scope of 'Any'"))
        val unknownName = assertThrows(SerializationException::class.java) { json.decodeFromString(probe, "\"Nope\"") }
        assertTrue(unknownName.message!!.startsWith("Serializer for subclass 'Nope' is not found"))
    }
}
