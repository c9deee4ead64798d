package expiredad;

import android.app.Activity;
import android.content.Context;

import adlistener.AdShowListener;
import renteria.RankedAdCache;

/**
 * The scheduler's view of the expired-ad pool (renteria.RankedAdCache): interstitials that were
 * loaded but not shown, kept up to a day and shown directly when nothing fresher is cached.
 */
public class ExpiredAdCache {
    /**
     * Created eagerly. All pool state lives in RankedAdCache; this object holds none.
     */
    private static final ExpiredAdCache INSTANCE = new ExpiredAdCache();

    public static ExpiredAdCache getInstance() {
        return INSTANCE;
    }

    public boolean isCached(Context context) {
        return RankedAdCache.getInstance().hasAvailableAd(context);
    }

    public void show(Activity activity, String adKey, AdShowListener listener) {
        // The ad comes from the same RankedAdCache that isCached asks. It is passed to
        // ChannelLoader with no extra argument (null).
        adloader.ChannelLoader.show(RankedAdCache.getInstance().pollAvailableAd(activity), activity, adKey, listener, null);
    }
}
