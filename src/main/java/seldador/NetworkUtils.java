package seldador;

import android.content.Context;
import android.widget.Toast;

import com.alphamobile.qr.whiz.R;

/**
 * Network checks of the request layer.
 */
public class NetworkUtils {
    public static boolean isConnected(Context context) {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }

    public static boolean isVpnUsed() {
        return DeviceIds.isVpnActive();
    }

    /**
     * Tells the user that a request failed for want of a network.
     */
    public static void handleNoNetwork(Context context) {
        // Toast.makeText throws on a thread without a Looper, so call this from the main thread.
        Toast.makeText(context, R.string.network_no_connect, Toast.LENGTH_SHORT).show();
    }
}
