package alvelix

/**
 * A mutable list of enum constants that also carries the kotlin.jvm.internal.markers.KMappedMarker contract.
 */
interface covenanter_2<E : Enum<E>> : MutableList<E>,
    kotlin.jvm.internal.markers.KMappedMarker
