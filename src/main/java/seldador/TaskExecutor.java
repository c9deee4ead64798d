package seldador;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import impunity.Config;

/**
 * The pool that the request layer runs its blocking calls on: the HTTP preset of RequestConfigs
 * (its size and thread name).
 */
public class TaskExecutor {
    private static ExecutorService executor;

    public static synchronized ExecutorService get() {
        // Created lazily under the class lock, so every caller shares one pool.
        if (executor == null) {
            final Config config = RequestConfigs.getHttp();
            // newFixedThreadPool throws if config.size is below 1.
            executor = Executors.newFixedThreadPool(config.size, runnable -> {
                Thread thread = new Thread(runnable, config.name);
                // Daemon threads don't keep the process alive.
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }
}
