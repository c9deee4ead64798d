package listeners;

import android.content.Context;

/** Told when a source starts a load. */
public interface LoadStartListener {
    /**
     * Gives the type name and unit of the load that is starting.
     */
    void onLoadStart(Context context, String adType, String adUnitId);
}
