/*
 * Stand-in for the User Messaging Platform (the consent service is not rebuilt): the consent
 * information answers from the choice stored under "consent_can_request_ads" in the app's default
 * preferences, no until a choice is stored.
 */
package com.google.android.ump;

import android.content.Context;
import android.preference.PreferenceManager;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return () -> PreferenceManager.getDefaultSharedPreferences(context).getBoolean("consent_can_request_ads", false);
    }
}
