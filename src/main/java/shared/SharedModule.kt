package shared

/** The serializers module of kotlinx.serialization. */
typealias SharedModule = kotlinx.serialization.modules.SerializersModule
