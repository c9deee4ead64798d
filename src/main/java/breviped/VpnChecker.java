package breviped;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Whether the active network runs through a VPN, as the system reports it. Any failure gives false.
 */
public class VpnChecker {
    private final Context context;

    public VpnChecker(Context context) {
        this.context = context;
    }

    public boolean check() {
        try {
            // getActiveNetwork needs the ACCESS_NETWORK_STATE permission; a SecurityException
            // lands in the catch and gives false.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager.getActiveNetwork();
            // No active network means no VPN.
            NetworkCapabilities caps = network == null ? null : manager.getNetworkCapabilities(network);
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Throwable t) {
            return false;
        }
    }
}
