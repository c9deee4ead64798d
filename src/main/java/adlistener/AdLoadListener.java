package adlistener;

import android.content.Context;

import adrequest.AdRequest;

/** The load result of one of the scheduler's loaders. */
public interface AdLoadListener {
    /**
     * ChannelLoader passes the ad's priority as errorCode and its placement id as adKey.
     */
    void onLoaded(Context context, AdRequest adRequest, String adKey, int errorCode);

    void onLoadFailed(Context context, String adPlatform, String adType, int originCode, String originCodeMsg, String fullErrorMsg);
}
