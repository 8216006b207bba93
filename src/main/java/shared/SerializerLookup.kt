package shared

/** The type of util.cachedSerializerLookup; nothing of it is used. */
class SerializerLookup
