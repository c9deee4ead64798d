/*
 * Starts interstitial loads for a provider's unit id, with AdCache as the gate. A request is
 * skipped while an earlier load is under ten seconds old or while a loaded ad is still cached.
 * Otherwise a fresh entry replaces the old one and CachedAd runs the load, followed by the start
 * listener and the load-start report.
 */
package admob;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.UUID;

public abstract class AdProviderBase extends porcellanous.AdSource {
    public class AdLoader {
        public final void load(@NonNull final Context context, final String adUnitId, final String position, @NonNull final listeners.LoadCallback listener) {
            // Each attempt gets a random id that ties together the cache entry, the reports and
            // the delivered ad.
            String requestId = UUID.randomUUID().toString();
            if (TextUtils.isEmpty(adUnitId) || context == null) return;
            // The built messages are never logged.
            if (AdCache.isLoading(adUnitId)) {
                new StringBuilder().append("admob is loading==").append(getType()).append(" ;;").append(adUnitId);
                return;
            }
            if (AdCache.isLoaded(adUnitId)) {
                new StringBuilder().append("admob is loaded==").append(getType()).append(" ;;").append(adUnitId);
                return;
            }
            // A failed load leaves no ad and resets the start time, so the next call gets past
            // both checks.
            CachedAd cachedAd = AdCache.create(adUnitId, getType(), requestId, priority);
            try {
                cachedAd.loadAd(context, position, listener);
                if (AdProviderBase.this.listener != null) {
                    AdProviderBase.this.listener.onLoadStart(context, getType(), getUnitId());
                }
                velvofen.AdEventReporter.reportLoadStart("admob", context, getUnitId(), getType(), requestId, position);
                new StringBuilder().append("admob start load==").append(getType()).append(" ;;").append(adUnitId);

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }


    public listeners.LoadStartListener listener;
    public AdProviderBase.AdLoader loader = new AdLoader();

    @Override
    public void load(@NonNull Context context, listeners.LoadCallback main, String position) {
        loader.load(context, getUnitId(), position, main);
    }

    @Override
    public void setLoadStartListener(listeners.LoadStartListener main)  {
        listener = main;
    }
}
