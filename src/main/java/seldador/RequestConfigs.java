/*
 * Defines shared, prebuilt task configurations for separate workloads, each built from a numeric
 * first argument, a name and a size. NORMAL, CORE and PING also attach a ThreadPriorityListener,
 * while ADS and HTTP use none.
 */
package seldador;

import impunity.Config;
import impunity.TaskListener;

public class RequestConfigs {

    public final static Config NORMAL = Config.Builder.create(6)
            .setName("normal")
            .setSize(1)
            .setListener(new ThreadPriorityListener())
            .build();

    public final static Config ADS = Config.Builder.create(6)
            .setName("ads")
            .setSize(10)
            .build();


    public final static Config HTTP = Config.Builder.create(6)
            .setName("http")
            .setSize(10)
            .build();

    /**
     * CORE passes Thread.MAX_PRIORITY, which is 10, as its first argument.
     */
    public final static Config CORE = Config.Builder.create(Thread.MAX_PRIORITY)
            .setName("core")
            .setSize(10)
            .setListener(new ThreadPriorityListener())
            .build();

    public final static Config PING = Config.Builder.create(300)
            .setName("ping")
            .setSize(10)
            .setListener(new ThreadPriorityListener())
            .build();

    /**
     * Returns the shared static HTTP instance itself.
     */
    public static Config getHttp() {
        return HTTP;
    }

    /**
     * On start it lowers the calling thread to Android's background priority (10). Errors are
     * printed, and nothing happens on finish.
     */
    public static class ThreadPriorityListener implements TaskListener {

        @Override
        public void onStart(String name) {
            android.os.Process.setThreadPriority(10);
        }

        @Override
        public void onFinish(String name) {
        }

        @Override
        public void onError(String name, Throwable t) {
            t.printStackTrace();
        }
    }

}
