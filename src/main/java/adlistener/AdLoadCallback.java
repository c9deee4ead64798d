package adlistener;

import android.content.Context;

import adrequest.AdRequest;

/** Told of each rewarded ad that has loaded (RewardedAdManager.callback). */
public interface AdLoadCallback {
    void onLoaded(Context context, AdRequest adRequest, String adKey, int errorCode);
}
