package callback

/**
 * Receives a result. Most callers pass one value; the VIP listener reads it as the first one
 * (`it.get(0)`).
 */
fun interface ResultListener<T> {
    /**
     * A call with no values hands the receiver an empty array.
     */
    fun onResult(vararg values: T)
}
