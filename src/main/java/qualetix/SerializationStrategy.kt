/*
 * Declares writing a T value to an Encoder under a descriptor.
 */
package qualetix

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

public interface SerializationStrategy<in T> {

    public fun serialize(encoder: Encoder, value: T)

    public val descriptor: SerialDescriptor
}
