/*
 * Keeps at most one RewardedAdEntry per ad unit id in a static map shared by loaders and ads,
 * which the first create call builds. Lookups treat a missing map or key as not loaded and not
 * loading, and setLoading does nothing for unknown units.
 */
package gardenex;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RewardedAdCache {

    public static Map<String, RewardedAdEntry> cache;

    public static boolean isLoading(String adUnitId) {
        RewardedAdEntry entry = get(adUnitId);
        if (entry == null) {
            return false;
        }
        return entry.isLoading();
    }

    public static RewardedAdEntry create(Context context, String adUnitId) {
        if (cache == null) {
            cache = new HashMap<>();
        } else {
            // Any older entry for the unit is dropped, along with whatever ad it held.
            cache.remove(adUnitId);
        }
        RewardedAdEntry entry = createEntry();
        cache.put(adUnitId, entry);
        return entry;
    }

    // Removes the entry unless it was created for a different request
    public static void removeIfMatching(String adUnitId, String requestId) {
        if (cache == null) {
            return;
        }
        if (!cache.containsKey(adUnitId)) {
            return;
        }
        RewardedAdEntry entry = cache.get(adUnitId);
        // An entry with no request id yet, such as one whose load has not succeeded, is removed as
        // well.
        if (entry.getRequestId() == null || entry.getRequestId().equals(requestId)) {
            cache.remove(adUnitId);
        }
    }

    public static boolean isLoaded(String adUnitId) {
        RewardedAdEntry entry = get(adUnitId);
        if (entry == null) {
            return false;
        }
        return entry.isLoaded();
    }

    public static void setLoading(String adUnitId, boolean loading, long loadStartedAt) {
        RewardedAdEntry entry = get(adUnitId);
        if (entry == null) {
            return;
        }
        entry.setLoading(loading, loadStartedAt);
        // This stores back the same entry object that is already in the map.
        cache.put(adUnitId, entry);
    }

    public static RewardedAdEntry get(String adUnitId) {
        if(cache == null){
            return null;
        }
        return cache.get(adUnitId);
    }

    public static RewardedAdEntry createEntry() {
        return new RewardedAdEntry();
    }
}
