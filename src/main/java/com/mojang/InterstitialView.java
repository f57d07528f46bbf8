/*
 * Runs a timed ad cycle for the game activity. After configuration, an Rx interval lowers a
 * countdown in seconds by 5 on each 5 s tick. Once the countdown reaches zero and a mediated
 * IronSource interstitial is ready, it picks a new random countdown. It then either shows a
 * non-cancelable pause dialog holding an AdMob medium-rectangle banner or goes straight to the
 * interstitial. Both dialog buttons, a first failed banner load and a blank banner unit id all
 * lead to the interstitial, shown 32 ms later on the main thread. The isMRECShowing flag and the
 * interstitial-showing flag kept by the IronSource listener stop a new cycle while either ad is
 * up. Impression callbacks are reported to Firebase Analytics and AppsFlyer, and their revenue is
 * summed in shared preferences until the sum reaches 0.01 and is logged as one event.
 */
package com.mojang;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.building.craft.everyday.loki.fun.cliffs.builder.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.mojang.minecraftpe.MainActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialView extends BaseView implements ImpressionDataListener {
    /**
     * Set true when the IronSource interstitial opens and false when it closes or fails to show;
     * read through isInterShowing.
     */
    private boolean mediationInterstitialShowing = false;
    /**
     * Countdown in seconds until the next ad cycle: set from the config key init, lowered by 5 on
     * every tick, and it keeps going below zero while no interstitial is ready.
     */
    private int current_time_pass = 0;
    private String init = "0";
    /**
     * Bounds in seconds for the random countdown picked after each cycle; the two string fields
     * below hold the raw config text they are parsed from.
     */
    private int minTimePass = 90;
    private int maxTimePass = 150;
    private String minTimePassConfig = "90";
    private String maxTimePassConfig = "150";
    /**
     * Ad unit id for the medium-rectangle banner; when it is blank, the banner dialog is skipped
     * and the interstitial is shown directly.
     */
    private String mrecAdUnitId = "";
    private AdView adBannerView;
    private SharedPreferences sharedPref;
    /**
     * Counts banner load failures within the current LoadMREC call, so only the first failure
     * falls back to the interstitial.
     */
    private int mrecReload = 0;
    private static String[] okAlternatives = {"Got it", "Sure", "Yes", "Agree", "Done", "Accept", "Confirm", "Go"};
    private static final int[] colors = {Color.GREEN, Color.BLUE, Color.CYAN, Color.MAGENTA, Color.DKGRAY};
    private String[] breakMessages = {
            "Time for a break!", "Break time?", "Rest your eyes.", "Pause and relax.",
            "Stretch time!", "Hydrate, rest.", "Take 5!", "Breathe, relax.",
            "Eyes tired? Rest.", "Quick rest?"
    };
    /**
     * True from the moment the banner dialog is shown until one of its buttons is pressed; while
     * true, checkCanShowAd and LoadMREC start no new cycle.
     */
    public boolean isMRECShowing = false;
    private Dialog alertDialog;

    public InterstitialView(MainActivity ctx) {
        super(ctx);
        // These preferences hold the running revenue sum kept by CalculateDailyRevenue.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(activity_context.getApplicationContext());
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        // Passes the activity's resume to the IronSource SDK; onPause below does the same for
        // pause.
        IronSource.onResume(activity_context);
    }

    @Override
    public void onPause() {
        IronSource.onPause(activity_context);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void applyConfig(JSONObject config) {
        // The five keys are read in order inside one try. The first missing key, or a non-numeric
        // init, leaves that field and every later one at its previous value, and the exception is
        // dropped.
        try {
            this.init = config.getString("init");
            this.current_time_pass = Integer.parseInt(init);
            this.minTimePassConfig = config.getString("pe1");
            this.maxTimePassConfig = config.getString("pe2");
            this.mrecAdUnitId = config.getString("id3");
        } catch (Exception ex) {

        }
        // A non-numeric pe1 or pe2 keeps the previous bound, which is 90 or 150 by default.
        try {
            minTimePass = Integer.parseInt(minTimePassConfig);
        } catch (NumberFormatException ex) {

        }
        try {
            maxTimePass = Integer.parseInt(maxTimePassConfig);
        } catch (NumberFormatException ex) {

        }

        // A missing id key leaves the app key empty, and initialization still goes ahead with it.
        String appKey = "";
        try {
            appKey = config.getString("id").trim();
        } catch (JSONException e) {

        }

        IntegrationHelper.validateIntegration(activity_context);

        // The advertiser id reported by IronSource is used as the user id passed to initIS.
        initIS(appKey, IronSource.getAdvertiserId(activity_context));
        IronSource.getAdvertiserId(activity_context);
        IronSource.shouldTrackNetworkState(activity_context, true);
        // The countdown loop starts only after the countdown and its bounds have been set from the
        // config above.
        StartAdsInterLoop();

    }

    /**
     * The first tick comes after 15 s and then every 5 s. Emission runs on the io scheduler but is
     * observed on the main thread, so each onNext runs on the same thread as the UI callbacks that
     * change these fields. The subscription is held in compositeDisposable.
     */
    public void StartAdsInterLoop() {
        compositeDisposable.add(Observable.interval(15000, 5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {

                    @Override
                    public void onNext(Long aLong) {
                        // Example: init 20 gives 15 at the first tick (15 s), 10 at 20 s, 5 at 25
                        // s and 0 at 30 s; one unit is one second because ticks are 5 s apart.
                        current_time_pass = current_time_pass - 5;
                        // A ready interstitial hands off to checkCanShowAd, which still waits for
                        // the countdown. Otherwise a load is requested on every tick once fewer
                        // than 10 s remain, including ticks below zero.
                        if (isInterstitialReady()) {
                            checkCanShowAd();
                        } else if (current_time_pass < 10) {
                            loadInterstitial();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                    }
                }));

    }

    /**
     * The countdown is reset before loading, so the next cycle waits the new random time even if
     * this banner or interstitial never appears.
     */
    private void checkCanShowAd() {
        if (current_time_pass <= 0 && !isMRECShowing && !isInterShowing()) {
            current_time_pass = createNewTimePass();
            LoadMREC();
        }
    }

    private void LoadMREC() {
        // With a blank unit id the banner dialog is skipped: beforeShowInter runs and the
        // interstitial is shown.
        if (mrecAdUnitId.trim().isEmpty()) {
            beforeShowInter();
            showInterAds();
            return;
        }
        if (isMRECShowing) return;
        if (isInterShowing()) return;
        if (adBannerView != null) {
            adBannerView = null;
        }
        // A new banner view is built for each cycle, and the failure counter is reset so each
        // cycle gets at most one fallback.
        mrecReload = 0;
        adBannerView = new AdView(activity_context);
        adBannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adBannerView.setAdUnitId(mrecAdUnitId);
        Bundle extras = new Bundle();
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adBannerView.loadAd(adRequest);
        adBannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A loaded banner is placed in the pause dialog, whose buttons then lead to the
                // interstitial.
                CreateDialogMREC();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
                Log.e("Ad_mREC", "onAdOpened");
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("Ad_mREC", "LoadAdError" + loadAdError);
                // Only the first failure after the reset in LoadMREC runs beforeShowInter and
                // shows the interstitial; any later failure for the same cycle is only logged.
                if (mrecReload == 0) {
                    beforeShowInter();
                    showInterAds();
                    mrecReload = mrecReload + 1;
                }
            }
        });

    }


    /**
     * Defers showInterstitial by 32 ms on the main-thread scheduler, so every path to the
     * interstitial ends in this one call.
     */
    private void showInterAds() {
        Completable.timer(32, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(() -> showInterstitial());
    }

    /**
     * Each call picks uniformly from its array with a new Random; this helper and the two below
     * vary the dialog's button label, title and button color.
     */
    public static String getRandomOkAlternative() {
        Random random = new Random();
        int randomIndex = random.nextInt(okAlternatives.length);
        return okAlternatives[randomIndex];
    }

    private String getRandomBreakMessage() {
        Random random = new Random();
        int randomIndex = random.nextInt(breakMessages.length);
        return breakMessages[randomIndex];
    }

    public static int getRandomColor() {
        Random random = new Random();
        return colors[random.nextInt(colors.length)];
    }

    /**
     * Builds the non-cancelable pause dialog around adBannerView, so it runs only after a
     * successful banner load. Any exception inside is logged, and the cycle ends with no ad until
     * the countdown runs out again.
     */
    private void CreateDialogMREC() {
        try {
            if (alertDialog != null) {
                alertDialog = null;
                isMRECShowing = false;
            }
            alertDialog = new Dialog(activity_context);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.pause_dialog);

            Window window = alertDialog.getWindow();
            // The window is made transparent and sized to wrap its content, centered, so only the
            // layout's own views show.
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            }
            // The back key cannot close the dialog, so it closes only through the two buttons,
            // which are the paths that reset isMRECShowing.
            alertDialog.setCancelable(false);

            TextView titleTextView = alertDialog.findViewById(R.id.titleAlert);
            titleTextView.setText(getRandomBreakMessage());
            titleTextView.setTextColor(Color.BLACK);

            Button playButton = alertDialog.findViewById(R.id.playButton);
            playButton.setText(getRandomOkAlternative());
            playButton.setBackgroundColor(getRandomColor());
            // Both buttons clear the dialog reference and isMRECShowing before scheduling the
            // interstitial, so the next countdown cycle is not blocked.
            playButton.setOnClickListener(v -> {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                alertDialog = null;
                isMRECShowing = false;
                showInterAds();
            });

            ImageButton closeButton = alertDialog.findViewById(R.id.closeButton);
            closeButton.setOnClickListener(v -> {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                alertDialog = null;
                isMRECShowing = false;
                showInterAds();
            });

            FrameLayout adBannerContainer = alertDialog.findViewById(R.id.adBanner);
            // A view can have only one parent, and adding a view that still has one throws, so the
            // banner is first detached from any earlier container.
            if (adBannerView.getParent() != null) {
                ((ViewGroup) adBannerView.getParent()).removeView(adBannerView);
            }
            adBannerContainer.removeAllViews();
            adBannerContainer.addView(adBannerView);
            // isMRECShowing becomes true only when this delayed show runs 32 ms later, not when
            // the dialog is built.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                isMRECShowing = true;
                alertDialog.show();
            }, 32);
        } catch (Exception ex) {
            Log.e("Ad_mRec Exception:", ex.getMessage());
        }

    }

    /**
     * Runs on the two paths that skip the dialog, a blank unit id and a first failed banner load.
     * It calls CallBackPressed on the MainActivity instance and sets the GameView flag
     * PAUSE_BY_SHOW_INTER.
     */
    private void beforeShowInter() {
        MainActivity.mInstance.CallBackPressed();
        GameView.PAUSE_BY_SHOW_INTER = true;
    }

    /**
     * Picks uniformly within [minTimePass, maxTimePass]: with 90 and 150, nextInt(61) returns
     * 0..60, giving 90..150. If max is below min, the bound is not positive, nextInt throws and
     * the default 90 is returned.
     */
    private int createNewTimePass() {
        int nextTime = 90;
        try {
            nextTime = new Random().nextInt((maxTimePass - minTimePass) + 1) + minTimePass;
        } catch (Exception ex) {
        }
        return nextTime;
    }

    /**
     * Check if interstitial was loaded successfully.
     *
     * @return true if interstitial is ready, false otherwise.
     */
    boolean isInterstitialReady() {
        return IronSource.isInterstitialReady();
    }

    /**
     * Load interstitial ad.
     */
    void loadInterstitial() {
        IronSource.loadInterstitial();
    }

    /**
     * Show interstitial ad.
     */
    void showInterstitial() {
        IronSource.showInterstitial();

    }

    /**
     * Registers this class for impression data and sets the interstitial listener before init,
     * then requests the first load. The listener only tracks whether an interstitial is on screen
     * and ignores every other event.
     */
    private void initIS(String appKey, String userId) {
        IronSource.addImpressionDataListener(this);
        IronSource.setUserId(userId);
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {

            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                // Opening marks the interstitial as on screen, so checkCanShowAd and LoadMREC
                // start no new cycle.
                mediationInterstitialShowing = true;

            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {

            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                mediationInterstitialShowing = false;
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // A close, like a failed show, clears the flag, which lets the countdown start the
                // next cycle.
                mediationInterstitialShowing = false;
            }
        });


        IronSource.init(activity_context, appKey, new InitializationListener() {
            @Override
            public void onInitializationComplete() {
            }
        });
        IronSource.loadInterstitial();
    }

    /**
     * Each impression is reported 32 ms later on the main thread; the timer is held in
     * compositeDisposable.
     */
    @Override
    public void onImpressionSuccess(ImpressionData impressionData) {
        compositeDisposable.add(Completable.timer(32, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe( () -> reportImpression(impressionData)));
    }

    private void reportImpression(ImpressionData impressionData) {
        // Impression revenue is in USD, whatever the user's country.
        Currency cur = Currency.getInstance(Locale.US);
        // A null impression is ignored. Otherwise the same bundle goes to two Firebase events, the
        // revenue goes to AppsFlyer, and the amount is added to the running sum.
        if (impressionData != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, "ironSource");
            bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, impressionData.getAdNetwork());
            bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, impressionData.getAdUnit());
            bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, impressionData.getInstanceName());
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, cur.getCurrencyCode());
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, impressionData.getRevenue());

            mFirebaseAnalytics.logEvent("paid_ad_impression", bundle);
            mFirebaseAnalytics.logEvent("ad_impression", bundle);

            Map<String, String> additionalParam = new HashMap<String, String>();
            additionalParam.put("country", impressionData.getCountry());
            additionalParam.put("ad_unit", impressionData.getAdUnit());
            additionalParam.put("placement", impressionData.getPlacement());
            MediationNetwork source = MediationNetwork.customMediation;
            try {
                // A network name that matches no MediationNetwork constant exactly makes valueOf
                // throw; the revenue is then reported under customMediation.
                source = MediationNetwork.valueOf(impressionData.getAdNetwork());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Reports the revenue in USD under the network matched above, with the country, ad
            // unit and placement as extra parameters.
            AppsFlyerAdRevenue.logAdRevenue("ironsource", source, cur, impressionData.getRevenue(), additionalParam);
            compositeDisposable.add(Completable.timer(32, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(() -> CalculateDailyRevenue(impressionData.getRevenue())));
        }
    }

    /**
     * Keeps a running sum in the TroasCache preference and logs it only once it reaches 0.01, then
     * restarts from 0. Example: a stored 0.004 plus 0.003 gives 0.007, which is stored; a next
     * 0.005 gives 0.012, which is logged, and the store is reset.
     */
    private void CalculateDailyRevenue(Double revenue) {
        SharedPreferences.Editor editor = sharedPref.edit();
        float valOld = sharedPref.getFloat("TroasCache", 0);
        float val = (float) (valOld + revenue);
        if (val >= 0.01) {
            logTroasFirebaseAdRevenueEvent(val);
            editor.putFloat("TroasCache", 0);
        } else {
            editor.putFloat("TroasCache", val);
        }
        // commit writes synchronously, so the new sum is saved before the next impression is added
        // to it.
        editor.commit();
    }

    private void logTroasFirebaseAdRevenueEvent(float val) {
        Bundle bundle = new Bundle();
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, val);
        // Reported as USD, the currency of the impressions that it adds up.
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        mFirebaseAnalytics.logEvent("Daily_Ads_Revenue", bundle);
    }


    /**
     * Reflects the flag kept by the IronSource interstitial listener set up in initIS.
     */
    boolean isInterShowing() {
        return mediationInterstitialShowing;
    }
}
