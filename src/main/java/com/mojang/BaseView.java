/*
 * Holds what every ad view shares: the owning activity, a CompositeDisposable that collects
 * subscriptions, and a FirebaseAnalytics handle. MainActivity calls onCreate and then applyConfig
 * on each subclass, and later forwards resume, pause, stop and destroy to it. onDestroy disposes
 * every subscription added to compositeDisposable, so a subclass override that skips super leaves
 * them running. logPaidEvent turns one AdMob paid value into two Firebase events and one AppsFlyer
 * revenue record.
 */
package com.mojang;

import android.os.Bundle;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mojang.minecraftpe.MainActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the ad views that MainActivity creates: the activity, the subscriptions to drop on
 * destroy, and the analytics that revenue is reported to.
 */
public abstract class BaseView {
    public final MainActivity activity_context;
    /**
     * Disposed once, in onDestroy; a disposed CompositeDisposable also disposes anything added to
     * it later, so subscriptions made after destroy never run.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected final FirebaseAnalytics mFirebaseAnalytics;

    public BaseView(MainActivity activity) {
        activity_context = activity;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public abstract void onCreate();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void applyConfig(JSONObject config);

    public void onDestroy() {
        compositeDisposable.dispose();
    }

    /**
     * Reports an AdMob paid event under the given format label, as
     * InterstitialView.reportImpression reports IronSource impressions.
     */
    public void logPaidEvent(AdValue adValue, String adFormat) {
        // Micros become currency units: 25000 micros gives 0.025.
        double revenue = adValue.getValueMicros() / 1000000.0;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, "admob");
        bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, adFormat);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, adValue.getCurrencyCode());
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
        // The same bundle is logged under two event names, so each paid event appears twice in
        // Firebase's log, as paid_ad_impression and then as ad_impression.
        mFirebaseAnalytics.logEvent("paid_ad_impression", bundle);
        mFirebaseAnalytics.logEvent("ad_impression", bundle);

        Map<String, String> additionalParam = new HashMap<String, String>();
        additionalParam.put("ad_unit", adFormat);
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217; by
        // then both Firebase events are already logged. ad_unit carries the format label that was
        // passed in.
        AppsFlyerAdRevenue.logAdRevenue("admob", MediationNetwork.googleadmob,
                Currency.getInstance(adValue.getCurrencyCode()), revenue, additionalParam);
    }
}
