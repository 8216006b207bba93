package json.path

/** Marks a [JsonPath] map position whose key is not read yet, so no key is written. */
object Tombstone
