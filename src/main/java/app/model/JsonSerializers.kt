package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.SerializersModule

/** kotlinx.serialization's JsonElementSerializer: reads and writes any JSON element. */
object BaseSerializer : KSerializer<JsonElement> by JsonElement.serializer()

/** kotlinx.serialization's JsonObjectSerializer. */
object ReferenceSerializer : KSerializer<JsonObject> by JsonObject.serializer()

/** kotlinx.serialization's JsonArraySerializer. */
object ValueSerializer : KSerializer<JsonArray> by JsonArray.serializer()

/** JsonPrimitive's companion: gives the serializer of JSON primitives. */
class SerialValueCompanion {
    fun serializer(): KSerializer<JsonPrimitive> = JsonPrimitive.serializer()
}

/** kotlinx.serialization's Json: a configuration with the serializers module it resolves classes in. */
abstract class SerialRoute(val configuration: JsonConfiguration, val serializersModule: SerializersModule)
