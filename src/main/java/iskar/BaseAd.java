package iskar;

import android.content.Context;

/**
 * One loaded ad of the ad library: the network's ad object A with its unit, placement, ranking and
 * load time. L is the listener type that the ad's show reports to. The channel managers hold these
 * in their caches and show the best available one.
 */
public abstract class BaseAd<L, A> implements Comparable<BaseAd>, adrequest.AdRequest {
    public String adUnitId;
    public String placementId;
    public int adType;
    public int priority;
    public int weight;
    public double ecpm;
    public long loadedAt;
    public A ad;
    public String requestId;
    public String tag;
    public String traceId;
    public int state;

    /**
     * Shows the ad for the given scene and reports its events to listener, whose type L the
     * subclass fixes.
     */
    public abstract void show(Context context, String scene, L listener);

    /** A held ad is valid; subclasses add their expiry. */
    public boolean isValid(Context context) {
        return ad != null;
    }

    /**
     * Defaults to isValid; a subclass can add conditions that must hold before the ad is shown.
     */
    public boolean isAvailable(Context context) {
        return isValid(context);
    }

    /** Called when the ad leaves a cache, shown (used) or dropped. */
    public void release(Context context, boolean used) {
    }

    /** Milliseconds since the ad was loaded. */
    public int getAge() {
        // The wall-clock difference is cast to int, which fits about 24.8 days (2^31 ms) before it
        // wraps.
        return (int) (System.currentTimeMillis() - loadedAt);
    }

    /** Higher priority first. */
    @Override
    public int compareTo(BaseAd another) {
        // The arguments are swapped so an ascending sort puts priority 5 before priority 2; equal
        // priorities compare as 0, and ecpm and weight play no part in the order.
        return Integer.compare(another.priority, priority);
    }

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getPlacementId() { return placementId; }
    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public void setWeight(int weight) { this.weight = weight; }
    public double getEcpm() { return ecpm; }
    public void setEcpm(double ecpm) { this.ecpm = ecpm; }
    public void setLoadedAt(long loadedAt) { this.loadedAt = loadedAt; }
    public void setAd(A ad) { this.ad = ad; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getTraceId() { return traceId; }
    public void setTraceId(String traceId) { this.traceId = traceId; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
