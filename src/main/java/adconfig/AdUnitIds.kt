package adconfig

/**
 * AdMob unit ids of the banners: small (adaptive) and medium-rectangle banners, each a high and a
 * medium price floor tried in turn. The app's own ids are not in the code; these are Google's
 * published test units.
 */
object AdUnitIds {
    /**
     * The two sizes share the same pair of ids, in opposite order.
     */
    const val bannerHighId = "ca-app-pub-3940256099942544/9214589741"
    const val bannerMidId = "ca-app-pub-3940256099942544/6300978111"
    const val mrecHighId = "ca-app-pub-3940256099942544/6300978111"
    const val mrecMidId = "ca-app-pub-3940256099942544/9214589741"
}
