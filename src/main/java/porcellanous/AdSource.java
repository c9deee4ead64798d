package porcellanous;

import android.content.Context;

/**
 * One configured ad unit of a channel (a platform entry of the ad config) and the loader for it.
 * The channel managers fill it from the config and call load(context, listener); the network's
 * loader either overrides load(context, callback, scene) (interstitials) or loadAd (rewarded).
 */
public abstract class AdSource {
    public int platform;
    public int adType;
    public int priority;
    public String unitId;
    public String placementId;
    public int weight;
    public long delay;
    public int cacheCount;
    public double ecpm;

    /**
     * This is the entry point for the channel managers. It goes through loadAd with an empty
     * scene, so a subclass that overrides either loadAd or the callback form of load is reached.
     */
    public final void load(Context context, hemihydrate.AdLoadListener listener) {
        loadAd(context, listener, "");
    }

    /**
     * Rewarded loaders override this. The default passes the listener on as a LoadCallback.
     */
    public void loadAd(Context context, hemihydrate.AdLoadListener listener, String scene) {
        load(context, listener, scene);
    }

    /**
     * Empty by default: a source that overrides neither method loads nothing and never calls back.
     */
    public void load(Context context, listeners.LoadCallback callback, String scene) {
    }

    /**
     * An event listener is passed on as the load-start listener, so overriding
     * setLoadStartListener covers both.
     */
    public void setEventListener(hemihydrate.AdEventListener listener) {
        setLoadStartListener(listener);
    }

    public void setLoadStartListener(listeners.LoadStartListener listener) {
    }

    public String getPlatformName() {
        return eyas.PlatformUtils.nameOf(platform);
    }

    /**
     * getUnitId and getAdUnitId are aliases; getType returns placementId, not adType.
     */
    public String getUnitId() { return unitId; }
    public String getAdUnitId() { return unitId; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
    public String getType() { return placementId; }
    public String getPlacementId() { return placementId; }
    public void setPlatform(int platform) { this.platform = platform; }
    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public long getDelay() { return delay; }
    public void setDelay(long delay) { this.delay = delay; }
    public void setCacheCount(int cacheCount) { this.cacheCount = cacheCount; }
    public double getEcpm() { return ecpm; }
}
