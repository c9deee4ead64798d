// Stand-in for AppsFlyer's ad revenue module (not served here): only the members the app calls.
// Analytics is not rebuilt: revenue reports go nowhere.
package com.appsflyer.adrevenue.adnetworks;

public enum AppsFlyerAdNetworkEventType { BANNER, INTERSTITIAL, NATIVE, REWARDED }
