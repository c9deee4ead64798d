package qualetix

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Joins SerializationStrategy and DeserializationStrategy for the same T under one descriptor.
 */
public interface KSerializer<T> : SerializationStrategy<T>, DeserializationStrategy<T> {
    public override val descriptor: SerialDescriptor
}
