package qualetix

/**
 * Contravariant in T, so a strategy for a supertype also encodes its subtypes.
 */
public interface SerializationStrategy<in T> {

    public fun serialize(encoder: signifiant.entente_2, value: T)

    public val descriptor: aeroshell.entente_2
}
