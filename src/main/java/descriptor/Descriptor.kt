/*
 * Lets code refer to the serialization library's SerialDescriptor type as Descriptor.
 */
package descriptor

import kotlinx.serialization.descriptors.SerialDescriptor

typealias Descriptor = SerialDescriptor
