/*
 * Adapts kotlinx.serialization JSON to DataStore's Serializer: each subclass object supplies a
 * type's generated serializer, its default-constructed value and a JsonBuilder setup, and the
 * shared base reads and writes whole files as UTF-8 text.
 */
package dev.dordatec.nextplayer.core.datastore.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import dev.dordatec.nextplayer.core.model.ApplicationPreferences
import dev.dordatec.nextplayer.core.model.PlayerPreferences
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import navigation.routes.NavOptionsLambda
import java.io.InputStream
import java.io.OutputStream

/**
 * Stores one preferences object as JSON; keys that a newer version wrote and this one does not know
 * are skipped.
 */
abstract class JsonPreferencesSerializer<T>(
    private val serializer: KSerializer<T>,
    override val defaultValue: T,
    builderAction: JsonBuilder.() -> Unit,
) : Serializer<T> {
    /**
     * Each serializer gets one Json instance, configured once by builderAction.
     */
    private val json = Json(builderAction = builderAction)

    /**
     * Reads the whole stream into memory before decoding; decoding errors become
     * CorruptionException, which DataStore treats as a corrupt file.
     */
    override suspend fun readFrom(input: InputStream): T = try {
        json.decodeFromString(serializer, input.readBytes().decodeToString())
    } catch (e: SerializationException) {
        throw CorruptionException("Cannot read preferences", e)
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        // Writes the entire object on every update.
        output.write(json.encodeToString(serializer, t).encodeToByteArray())
    }
}

object ApplicationPreferencesSerializer :
    JsonPreferencesSerializer<ApplicationPreferences>(ApplicationPreferences.serializer(), ApplicationPreferences(), { NavOptionsLambda(4)(this) })

object PlayerPreferencesSerializer :
    JsonPreferencesSerializer<PlayerPreferences>(PlayerPreferences.serializer(), PlayerPreferences(), { NavOptionsLambda(5)(this) })
