/*
 * Stand-in for Google Mobile Ads' banner AdView (the ad service is not rebuilt): loadAd reports to
 * the listener on the main thread, loaded for a non-blank unit id, else a load error; a loaded
 * banner shows its unit id.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId = "";
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (adUnitId.trim().isEmpty()) {
                adListener.onAdFailedToLoad(new LoadAdError("no ad unit id"));
            } else {
                setText("Ad " + adUnitId);
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }
}
