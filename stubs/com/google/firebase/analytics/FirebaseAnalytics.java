/* Stand-in for Firebase Analytics (the analytics service is not rebuilt): each event is written to the log with its parameters. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }

    public static class Param {
        public static final String AD_PLATFORM = "ad_platform";
        public static final String AD_SOURCE = "ad_source";
        public static final String AD_FORMAT = "ad_format";
        public static final String AD_UNIT_NAME = "ad_unit_name";
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
    }
}
