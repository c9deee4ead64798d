/*
 * Holds one process-wide Handler bound to the main looper, created when the class loads.
 */
package seldador;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    public static Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized Handler getHandler() {
        return handler;
    }
}
