// Stand-in for AppsFlyer's ad revenue module (not served here): only the members the app calls.
// Analytics is not rebuilt: revenue reports go nowhere.
package com.appsflyer.adrevenue;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;

public final class AppsFlyerAdRevenue {
    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
                                    Currency eventRevenueCurrency, Double eventRevenue,
                                    Map<String, String> nonMandatory) {
    }
}
