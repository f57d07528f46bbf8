/*
 * Forwards each paid ad event from the splash interstitial to the view's logPaidEvent, tagged
 * "splash_inter".
 */
package com.mojang;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

class SplashInterPaidEventListener implements OnPaidEventListener {
    /**
     * The view whose logPaidEvent receives every event.
     */
    final SplashInterView outer;

    SplashInterPaidEventListener(SplashInterView splashInterView) {
        this.outer = splashInterView;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        this.outer.logPaidEvent(adValue, "splash_inter");
    }
}
