package reticently;

/**
 * Receives the one result of a request, on the main thread.
 */
public interface ResultCallback<T> {
    /**
     * Called for every request, so callers check isSuccess before reading the data.
     */
    void onResult(BaseResult<T> result);
}
