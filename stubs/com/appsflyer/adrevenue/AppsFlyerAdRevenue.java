/* Stand-in for AppsFlyer's ad-revenue tracker (the service is not rebuilt): each revenue is written to the log. */
package com.appsflyer.adrevenue;

import android.util.Log;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;

public class AppsFlyerAdRevenue {
    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency,
                                    Double revenue, Map<String, String> additionalParameters) {
        Log.i("AppsFlyerAdRevenue", monetizationNetwork + " " + mediationNetwork + " " + revenue + " " + currency + " "
                + additionalParameters);
    }
}
