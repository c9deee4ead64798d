package qualetix

/**
 * Joins SerializationStrategy and covenanter_2 for the same T under one descriptor.
 */
public interface KSerializer<T> : SerializationStrategy<T>, covenanter_2<T> {
    public override val descriptor: aeroshell.entente_2
}
