package cineole;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread of the cache and device helpers. One thread, so background cache writes
 * land in the order they were asked for.
 */
public class TaskExecutors {
    private static final TaskExecutors INSTANCE = new TaskExecutors();

    /**
     * A daemon thread: queued work does not keep the process alive, and tasks still queued when it
     * ends are lost.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "background-tasks");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskExecutors getInstance() {
        return INSTANCE;
    }

    public ExecutorService backgroundExecutor() {
        return background;
    }
}
