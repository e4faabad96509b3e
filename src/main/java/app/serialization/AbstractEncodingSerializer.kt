/*
 * Serializes a value as a two-element structure: the concrete serializer's serial name at index 0,
 * and the value encoded by that serializer at index 1. The serializer comes from
 * polymorphicSerializer, which subclasses may override. By default it is looked up under
 * baseDescriptor in the encoder's serializers module, and if none is found a
 * SerializationException is thrown before any structure is begun.
 */
package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.SerializationException

/**
 * Writes the serial name of the actual serializer as element 0
 * and the value itself as element 1.
 */
abstract class AbstractEncodingSerializer<T : Any> : SerializationStrategy<T> {

    final override fun serialize(encoder: Encoder, value: T) {
        val serializer: SerializationStrategy<T> = polymorphicSerializer(encoder, value)
            ?: throw SerializationException("Serializer for subclass '${value::class.simpleName}' is not found in the polymorphic scope of '${baseDescriptor.simpleName}'")
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, index = 0, value = serializer.descriptor.serialName)
        composite.encodeSerializableElement(descriptor, index = 1, serializer = serializer, value = value)
        composite.endStructure(descriptor)
    }

    open fun polymorphicSerializer(encoder: Encoder, value: T): SerializationStrategy<T>? {
        return encoder.serializersModule.getPolymorphic(baseDescriptor, value)
    }

    abstract val baseDescriptor: KClass<T>
}
