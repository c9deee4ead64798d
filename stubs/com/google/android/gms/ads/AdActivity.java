// Stand-in for Google AdMob (play-services-ads, whose public API is not served here): only the
// members the app calls. No ad network is reached: every load ends in "no fill" through the
// caller's own callback, posted on the main thread.
// AdActivity is the SDK's full-screen ad screen; here a plain Activity class.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
