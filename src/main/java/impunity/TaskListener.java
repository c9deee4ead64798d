package impunity;

/**
 * Told when a task of a pool set up by a Config starts, ends or fails.
 */
public interface TaskListener {
    void onStart(String name);

    void onFinish(String name);

    /**
     * Gets the name of the failed task with its error.
     */
    void onError(String name, Throwable t);
}
