/*
 * Runs a task inline when the caller is already on the main thread, otherwise posts it through
 * MainHandler so it runs later on the main looper.
 */
package seldador;

import android.os.Looper;

public class MainThread {

    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MainHandler.getHandler().post(runnable);
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
