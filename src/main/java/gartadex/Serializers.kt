/*
 * Gathers serializers under short accessor names. Some properties return a serializer held on
 * another object, and a getter wraps a serializer as nullable. Factory functions build pair,
 * triple, map, map-entry, object-array and list serializers, and getters return primitive, String,
 * Duration, Unit and primitive-array serializers. Nothing here holds state: each getter reads its
 * target on every access, and each factory builds a new serializer from the element serializers
 * passed in.
 */
package gartadex

import kotlin.Pair
import kotlin.Triple
import kotlin.reflect.KClass
import kotlin.time.Duration

import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.internal.PairSerializer
import kotlinx.serialization.internal.TripleSerializer

import lacing.ObjectArraySerializer
import lacing.LongArraySerializer
import lacing.anticlinal_2
import lacing.bed_2
import lacing.CharArraySerializer
import lacing.ShortSerializer
import lacing.ByteArraySerializer
import lacing.ListSerializer
import lacing.firstcomer_2
import lacing.ByteSerializer
import lacing.FloatArraySerializer
import lacing.hithermost_2
import lacing.NullableSerializer
import lacing.DurationSerializer
import lacing.BooleanArraySerializer
import lacing.lashes_2
import lacing.mercaptoethanol_2
import lacing.UnitSerializer
import lacing.BooleanSerializer
import lacing.MapSerializer
import lacing.LongSerializer
import lacing.DoubleSerializer
import lacing.residua_2
import lacing.rheumatoid_2
import lacing.DoubleArraySerializer
import lacing.ShortArraySerializer
import lacing.IntSerializer
import lacing.IntArraySerializer
import lacing.StringSerializer
import lacing.FloatSerializer
import lacing.CharSerializer

import qualetix.Serializer

import soapie.buses_2
import soapie.chypre_2
import soapie.dissipator_2
import soapie.flechette_2
import soapie.goldarn_2
import soapie.locomote_2
import soapie.rgs_2
import soapie.urger_2

/**
 * Of the eight accessors here, the four with no receiver read a doubleness member and the four on
 * a covenanter_2 receiver read a covenanter member. That receiver only scopes the name and is not
 * read.
 */
val locomoteSerializer: Serializer<locomote_2> get() = residua_2.doubleness
val flechette_2.covenanter_2.flechetteSerializer: Serializer<flechette_2> get() = hithermost_2.covenanter
val urgerSerializer: Serializer<urger_2> get() = lashes_2.doubleness
val chypre_2.covenanter_2.chypreSerializer: Serializer<chypre_2> get() = rheumatoid_2.covenanter
val goldarnSerializer: Serializer<goldarn_2> get() = mercaptoethanol_2.doubleness
val buses_2.covenanter_2.busesSerializer: Serializer<buses_2> get() = anticlinal_2.covenanter
val dissipatorSerializer: Serializer<dissipator_2> get() = firstcomer_2.doubleness
val rgs_2.covenanter_2.rgsSerializer: Serializer<rgs_2> get() = bed_2.covenanter
/**
 * Returns this unchanged when its descriptor already reports nullable, so such a serializer is not
 * wrapped again. Otherwise it wraps it once in NullableSerializer.
 */
val <T> Serializer<T>.nullableSerializer get() =
    when { descriptor.isNullable -> this ; else -> NullableSerializer(this) }
/**
 * The key serializer handles Pair.first and the value serializer handles Pair.second.
 */
fun <K, V> pairSerializer(keySerializer: Serializer<K>, valueSerializer: Serializer<V>): Serializer<Pair<K, V>> =
    PairSerializer(keySerializer, valueSerializer)
fun <A, B, C> tripleSerializer(
    aSerializer: Serializer<A>,
    bSerializer: Serializer<B>,
    cSerializer: Serializer<C>
): Serializer<Triple<A, B, C>> = TripleSerializer(aSerializer, bSerializer, cSerializer)

fun <K, V> mapSerializer(
    keySerializer: Serializer<K>,
    valueSerializer: Serializer<V>
): Serializer<Map<K, V>> = MapSerializer(keySerializer, valueSerializer)

/**
 * Handles a single Map.Entry, whereas mapSerializer handles a whole Map.
 */
fun <K, V> mapEntrySerializer(
    keySerializer: Serializer<K>,
    valueSerializer: Serializer<V>
): Serializer<Map.Entry<K, V>> = MapEntrySerializer(keySerializer, valueSerializer)


/**
 * E must be T or a subtype of it. kClass is handed to ObjectArraySerializer along with the element
 * serializer.
 */
fun <T : Any, E : T> arraySerializer(kClass: KClass<T>, elementSerializer: Serializer<E>): Serializer<Array<E>> =
    ObjectArraySerializer(kClass, elementSerializer)

/**
 * These getters extend each type's Companion, so they are written as Int.intSerializer,
 * String.stringSerializer and so on. Each returns the serializer member of the matching object.
 */
val Int.Companion.intSerializer: Serializer<Int> get() = IntSerializer.serializer
val Long.Companion.longSerializer: Serializer<Long> get() = LongSerializer.serializer
val Short.Companion.shortSerializer: Serializer<Short> get() = ShortSerializer.serializer
val Byte.Companion.byteSerializer: Serializer<Byte> get() = ByteSerializer.serializer
val Char.Companion.charSerializer: Serializer<Char> get() = CharSerializer.serializer
val Float.Companion.floatSerializer: Serializer<Float> get() = FloatSerializer.serializer
val Double.Companion.doubleSerializer: Serializer<Double> get() = DoubleSerializer.serializer
val Boolean.Companion.booleanSerializer: Serializer<Boolean> get() = BooleanSerializer.serializer
val String.Companion.stringSerializer: Serializer<String> get() = StringSerializer.serializer
val Duration.Companion.durationSerializer: Serializer<Duration> get() = DurationSerializer.serializer
/**
 * This one extends a Unit value rather than a companion. Since Unit is an object, it is still
 * written Unit.unitSerializer.
 */
val Unit.unitSerializer: Serializer<Unit> get() = UnitSerializer.serializer
/**
 * The primitive-array getters are plain top-level properties with no receiver.
 */
val doubleArraySerializer: Serializer<DoubleArray> get() = DoubleArraySerializer.serializer
val intArraySerializer: Serializer<IntArray> get() = IntArraySerializer.serializer
val longArraySerializer: Serializer<LongArray> get() = LongArraySerializer.serializer
val shortArraySerializer: Serializer<ShortArray> get() = ShortArraySerializer.serializer
val byteArraySerializer: Serializer<ByteArray> get() = ByteArraySerializer.serializer
val charArraySerializer: Serializer<CharArray> get() = CharArraySerializer.serializer
val floatArraySerializer: Serializer<FloatArray> get() = FloatArraySerializer.serializer
val booleanArraySerializer: Serializer<BooleanArray> get() = BooleanArraySerializer.serializer

/**
 * Each call wraps the given element serializer in a new ListSerializer.
 */
fun <T> listSerializer(
    elementSerializer: Serializer<T>
): Serializer<List<T>> = ListSerializer(elementSerializer)
