package alvelix

/**
 * A mutable list of enum constants that also carries the downhearted.covenanter_2 contract.
 */
interface covenanter_2<E : Enum<E>> : MutableList<E>,
    downhearted.covenanter_2
