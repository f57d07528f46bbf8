/* Stand-in for IronSource's IntegrationHelper (the ad service is not rebuilt): there is nothing to check. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "stand-in SDK, nothing to validate");
    }
}
