/*
 * Stand-in for the IronSource mediation SDK (the ad service is not rebuilt). init calls its
 * listener; a load succeeds for a non-blank app key and the interstitial stays ready until it is
 * shown; a show opens a plain full-screen dialog, tells the interstitial listener it opened and
 * showed, hands the impression (FullScreenAd.revenueMicros) to the impression listeners, and tells
 * the listener it closed when the dialog is closed.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.FullScreenAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IronSource {
    private static final List<ImpressionDataListener> impressionDataListeners = new ArrayList<>();
    private static LevelPlayInterstitialListener interstitialListener;
    private static Activity activity;
    private static String appKey = "";
    private static boolean interstitialReady;

    public static void init(Activity activity, String appKey, InitializationListener listener) {
        IronSource.activity = activity;
        IronSource.appKey = appKey;
        listener.onInitializationComplete();
    }

    public static void onResume(Activity activity) {
        IronSource.activity = activity;
    }

    public static void onPause(Activity activity) {
    }

    public static String getAdvertiserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setUserId(String userId) {
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionDataListeners.add(listener);
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        if (appKey.trim().isEmpty()) {
            interstitialListener.onAdLoadFailed(new IronSourceError("no app key"));
            return;
        }
        interstitialReady = true;
        interstitialListener.onAdReady(new AdInfo());
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        AdInfo adInfo = new AdInfo();
        if (!interstitialReady) {
            interstitialListener.onAdShowFailed(new IronSourceError("no interstitial ready"), adInfo);
            return;
        }
        interstitialReady = false;
        FullScreenAd.open(activity, "IronSource interstitial " + appKey, () -> interstitialListener.onAdClosed(adInfo));
        interstitialListener.onAdOpened(adInfo);
        interstitialListener.onAdShowSucceeded(adInfo);
        ImpressionData data = new ImpressionData(Locale.getDefault().getCountry(), "ironSource", "interstitial",
                "stand-in", "DefaultInterstitial", FullScreenAd.revenueMicros / 1e6);
        for (ImpressionDataListener listener : impressionDataListeners) listener.onImpressionSuccess(data);
    }
}
