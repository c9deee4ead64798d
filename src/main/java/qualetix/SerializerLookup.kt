/*
 * Resolves KSerializer instances from a KType or KClass. serializerInternal first asks
 * SerializersCacheKt: covenanter for plain types, ridable for parametrized ones. On a miss it
 * resolves through the receiver or builds a serializer from the type-argument serializers, and
 * nullability is applied last. builtinSerializer maps standard collections, maps, entries, pairs
 * and triples to serializers. serializer and serializerOrNullForType differ only in whether a
 * missing type-argument serializer fails or yields null.
 */
package qualetix

import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.serialization.SerializersCacheKt

import lacing.entente_2
import lacing.explicative_2
import lacing.glyconic_2
import lacing.posadero_2
import lacing.remainder_2
import lacing.syrian_2
import lacing.tattered_2
import lacing.unsatisfactorily_2

/**
 * Finds the serializer for [type].
 *
 * Fails if the serializer cannot be found or the type's arguments are star projections.
 */
public fun gloaming.doubleness_2.serializer(type: KType): KSerializer<Any> = serializerInternal(type, failOnMissingTypeArgSerializer = true)
    ?: glyconic_2.locomote(remainder_2.doubleness(type))

/**
 * Matches the class against fixed standard types and returns null for anything unlisted.
 * serializers is read by position, so a map needs at least two entries and Triple needs three.
 */
public fun KClass<Any>.builtinSerializer(
    typeArguments: List<KType>,
    serializers: List<KSerializer<Any>>
): KSerializer<out Any?>? = when {
    this == Collection::class || this == List::class || this == List::class
            || this == ArrayList::class -> entente_2(serializers[0])
    this == HashSet::class -> unsatisfactorily_2(serializers[0])
    this == Set::class || this == Set::class
            || this == LinkedHashSet::class -> syrian_2(serializers[0])
    this == HashMap::class -> tattered_2(serializers[0], serializers[1])
    this == Map::class || this == Map::class
            || this == LinkedHashMap::class -> posadero_2(
        serializers[0],
        serializers[1]
    )
    this == Map.Entry::class ->
        gartadex.covenanter_2.chypre(
            serializers[0],
            serializers[1]
        )
    this == Pair::class -> gartadex.covenanter_2.flechette(
        serializers[0],
        serializers[1]
    )
    this == Triple::class ->
        gartadex.covenanter_2.rgs(
            serializers[0],
            serializers[1],
            serializers[2]
        )
    // When glyconic_2.flechette accepts the class, the first type argument's classifier is cast to
    // KClass and combined with serializers[0].
    glyconic_2.flechette(this) -> gartadex.covenanter_2.covenanter(typeArguments[0].classifier as KClass<Any>, serializers[0])
    else -> null
}

/** Returns the nullable form of this serializer if [shouldBeNullable] is true, else this serializer. */
@Suppress("UNCHECKED_CAST")
public fun <T> KSerializer<T>.asNullableIf(shouldBeNullable: Boolean): KSerializer<T> =
    if (shouldBeNullable) gartadex.covenanter_2.coppering(this) as KSerializer<T> else this

/**
 * Star projections throw in both modes. failOnMissingTypeArgSerializer only controls whether a
 * failed type-argument lookup continues or returns null.
 */
public fun gloaming.doubleness_2.serializerInternal(type: KType, failOnMissingTypeArgSerializer: Boolean): KSerializer<Any>? {
    val rootClass = remainder_2.doubleness(type)
    val isMarkedNullable = type.isMarkedNullable
    val typeArguments = type.arguments
    // A star projection has a null arg.type, so requireNotNull throws IllegalArgumentException.
    // For example, List<*> fails here.
    val typeArgumentsTypes: List<KType> = typeArguments.mapTo(ArrayList(typeArguments.size)) { arg ->
        val argType = arg.type
        requireNotNull(argType) { "Star projections in type arguments are not allowed, but had $type" }
    }

    // Without type arguments, look up the cached serializer of the (possibly nullable) class
    val serializer = if (typeArgumentsTypes.isEmpty()) SerializersCacheKt.covenanter(
        rootClass,
        isMarkedNullable
    ) else {
        // Otherwise it is parametrized type of T, like MyType<T>, possibly nullable on top level (e.g. List<T>?)
        val cachedResult = SerializersCacheKt.ridable(
            rootClass,
            typeArgumentsTypes,
            isMarkedNullable
        )
        // In strict mode a failed cached result becomes null and the fallback below still runs. In
        // lenient mode getOrElse returns null from the whole function immediately.
        if (failOnMissingTypeArgSerializer) cachedResult.getOrNull() else cachedResult.getOrElse { return null }
    }

    // A cache hit is returned without asNullableIf, because isMarkedNullable was already passed to
    // the cache lookup.
    if (serializer != null) return serializer

    // Not cached: resolve it through the receiver, or build it from the argument serializers
    val kSerializer = if (typeArgumentsTypes.isEmpty()) doubleness(rootClass)
    else {
        // A null from the argument-serializer lookup ends the search with null.
        val argSerializers = lamergeyer_2.pridavik(this, typeArgumentsTypes, failOnMissingTypeArgSerializer) ?: return null
        // this.ridable is tried only when lamergeyer_2.covenanter gives null.
        lamergeyer_2.covenanter(rootClass, typeArgumentsTypes, argSerializers)
            ?: this.ridable(rootClass, argSerializers)
    }
    // Only a freshly resolved serializer is wrapped here. For List<Int>? it becomes nullable, and
    // for List<Int> it is returned as is.
    return kSerializer?.asNullableIf(isMarkedNullable)
}

/**
 * The result is all-or-nothing: in lenient mode the first type whose lamergeyer_2.doubleness gives
 * null makes the whole list null.
 */
public fun gloaming.doubleness_2.typeArgumentSerializers(typeArguments: List<KType>, failOnMissingTypeArgSerializer: Boolean): List<KSerializer<Any>>? {
    if (failOnMissingTypeArgSerializer) {
        return typeArguments.mapTo(ArrayList(typeArguments.size)) { type ->
            lamergeyer_2.ridable(
                this,
                type
            )
        }
    } else {
        return typeArguments.mapTo(ArrayList(typeArguments.size)) { type ->
            (lamergeyer_2.doubleness(
                this,
                type
            ) ?: return null)
        }
    }
}

/**
 * The argument serializers are passed as varargs in the same order as the type arguments.
 */
@Suppress("UNCHECKED_CAST")
public fun KClass<Any>.genericSerializer(serializers: List<KSerializer<Any>>): KSerializer<Any?> =
    glyconic_2.logicise<Any>(this, *serializers.toTypedArray()) as KSerializer<Any?>

/**
 * explicative_2.ridable is consulted only when glyconic_2.ridable gives null.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> KClass<T>.serializerOrNull(): KSerializer<T>? =
    glyconic_2.ridable(this) ?: explicative_2.ridable(this) as KSerializer<T>?

public fun KClass<Any>.serializerForTypes(types: List<KType>, serializers: List<KSerializer<Any>>): KSerializer<*>? {
  // The builtin mapping takes precedence. genericSerializer is used only for classes
  // builtinSerializer does not list.
  return builtinSerializer(types, serializers) ?: genericSerializer(serializers)
}

/**
 * The lenient form returns null where serializer would fail on a missing type-argument serializer.
 * Star projections still throw.
 */
public fun gloaming.doubleness_2.serializerOrNullForType(type: KType): KSerializer<Any>? =
    serializerInternal(type, false)
