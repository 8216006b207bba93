/*
 * A shorter name for PolymorphicSerializer of any base type.
 */
package serializers

import kotlinx.serialization.PolymorphicSerializer

typealias BaseClassSerializer = PolymorphicSerializer<*>
