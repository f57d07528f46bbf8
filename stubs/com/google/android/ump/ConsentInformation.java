/* Stand-in for the User Messaging Platform's ConsentInformation (the consent service is not rebuilt). */
package com.google.android.ump;

public interface ConsentInformation {
    boolean canRequestAds();
}
