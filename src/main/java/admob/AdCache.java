/*
 * Keeps one CachedAd per ad unit id in a static map that is created lazily by the first create
 * call, so lookups before then return null or false. Loaders consult isLoading and isLoaded to
 * avoid duplicate requests, and released ads drop their entry through removeIfMatch.
 */
package admob;

import java.util.HashMap;
import java.util.Map;

public class AdCache {


    public static Map<String, CachedAd> cache;

    // Removes the entry only if it still belongs to the given request (or has none).
    public static void removeIfMatch(String adUnitId, String requestId) {
        if (cache == null) return;
        if (!cache.containsKey(adUnitId)) return;
        CachedAd cached = cache.get(adUnitId);
        // An entry made by a newer request is kept, so a late release of an older ad cannot evict
        // it.
        if (cached.getRequestId() != null && !cached.getRequestId().equals(requestId)) return;

        cache.remove(adUnitId);
    }

    public static CachedAd find(String adUnitId) {
        if (cache == null) return null;
        return cache.get(adUnitId);
    }

    public static boolean isLoaded(String adUnitId) {
        CachedAd cached = find(adUnitId);

        if (cached == null) return false;
        return cached.hasAd();
    }

    public static boolean isLoading(String adUnitId) {
        CachedAd cached = find(adUnitId);

        if (cached == null) return false;

        return cached.isFresh();
    }

    public static CachedAd create(String adUnitId, String adType, String requestId, int level) {
        if (cache == null)
            cache = new HashMap<>();
        else
            cache.remove(adUnitId);

        CachedAd cached = new CachedAd(adUnitId, adType, requestId, level);
        cache.put(adUnitId, cached);
        return cached;
    }
}
