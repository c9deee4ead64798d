package problematique

/**
 * Receives one value at a time (detonation.ListenerWrapper passes values on to one).
 */
interface Listener<T> {
    /**
     * Called once for each value handed on.
     */
    fun accept(t: T)
}
