// Stand-in for the Mintegral (mbridge) ads SDK (not served here): only the members the app calls.
// No network is reached and nothing is ever loaded (no fill).
package com.mbridge.msdk.newinterstitial.out;

/**
 * Declares no callbacks, unlike the SDK's listener.
 */
public interface NewInterstitialWithCodeListener {
}
