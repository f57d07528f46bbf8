/* Stand-in for Google Mobile Ads' AdListener (the ad service is not rebuilt). */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
