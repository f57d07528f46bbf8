/*
 * Stand-in for the full-screen ads of Google Mobile Ads (the ad service is not rebuilt). A load
 * reports to its callback on the main thread: loaded for a non-blank unit id, else a load error.
 * show opens a plain full-screen dialog naming the unit, reports it shown, its impression and its
 * paid event (revenueMicros, a setting of the stand-in), and reports it dismissed when it is closed.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public abstract class FullScreenAd {
    /** What each shown ad earns, in micros of USD; a run sets it with -Dads.revenueMicros. */
    public static long revenueMicros = Long.getLong("ads.revenueMicros", 0);

    final String adUnitId;
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };
    private OnPaidEventListener paidEventListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <T extends FullScreenAd> void load(T ad, AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad.adUnitId.trim().isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("no ad unit id"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /** Opens a plain full-screen dialog showing the text, and runs onClose when it is closed. */
    public static Dialog open(Activity activity, String text, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText(text);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener paidEventListener) {
        this.paidEventListener = paidEventListener;
    }

    public void show(Activity activity) {
        open(activity, getClass().getSimpleName() + " " + adUnitId, callback::onAdDismissedFullScreenContent);
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        if (paidEventListener != null) paidEventListener.onPaidEvent(new AdValue(revenueMicros));
    }
}
