/*
 * Loads and shows a Google Mobile Ads app-open ad for the game activity. applyConfig stores the
 * unit id from id1 in a static field and starts a load. AppOpenAdManager keeps at most one loaded
 * ad, treats it as usable for four hours after loading, and uses two flags to block parallel loads
 * and overlapping shows. showOpenAdsWhenPauseGame shows a full-screen background dialog and then
 * the ad. When the ad is dismissed, AppOpenAdFullScreenCallback dismisses that background, clears
 * the ad, requests the next load and clears the showing flag; a failed show also clears the ad,
 * reloads and clears the flag. If no usable ad exists, the show request completes at once and
 * starts a load.
 */
package com.mojang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mojang.minecraftpe.MainActivity;

import java.util.Date;

import org.json.JSONObject;

public class OpenAdsView extends BaseView {

    /**
     * Static, so every OpenAdsView shares the unit id; while it is empty, loadOpenAd does nothing.
     */
    private static String OPEN_AD_UNIT_ID = "";

    public AppOpenAdManager appOpenAdManager = null;

    public OpenAdsView(MainActivity ctx) {
        super(ctx);
        appOpenAdManager = new AppOpenAdManager(activity_context);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void applyConfig(JSONObject config) {
        try {
            // A missing id1 key throws before the load, so the previous unit id stays and no load
            // starts.
            OPEN_AD_UNIT_ID = config.getString("id1").trim();
            appOpenAdManager.loadOpenAd(activity_context);
        } catch (Exception ex) {
        }

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void showOpenAdsWhenPauseGame() {
        if (appOpenAdManager != null)
            appOpenAdManager.showAdIfAvailable(activity_context);
    }


    /**
     * Holds the single cached ad and its load time; AppOpenAdFullScreenCallback reads and resets
     * appOpenAd, isShowingAd and mBackground directly.
     */
    public class AppOpenAdManager {

        private static final String LOG_TAG = "ViewTest OpenAds";
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;

        /**
         * Full-screen, non-cancelable backdrop shown just before the ad and dismissed on the UI
         * thread when the ad is dismissed.
         */
        Dialog mBackground;

        AppOpenAd appOpenAd = null;
        private long loadTime = 0;

        public AppOpenAdManager(Activity activity) {
            mBackground = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            mBackground.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mBackground.setCancelable(false);
            View view = new View(activity);
            view.setBackgroundColor(Color.parseColor("#F6000000"));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mBackground.setContentView(view);
            mBackground.dismiss();
        }

        protected void loadOpenAd(final Context context) {
            // Returns early while a load is in flight, while a cached ad is under four hours old,
            // or when no unit id is set; an older ad is replaced by the next successful load.
            if (isLoadingAd || isAdAvailable() || OPEN_AD_UNIT_ID.isEmpty()) {
                return;
            }

            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();

            AppOpenAd.load(context, OPEN_AD_UNIT_ID, request, 2, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    // Stores the load time that the four-hour check in isAdAvailable measures
                    // against.
                    AppOpenAdManager.this.appOpenAd = appOpenAd;
                    isLoadingAd = false;
                    loadTime = (new Date()).getTime();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error.
                    isLoadingAd = false;
                }
            });
        }

        /**
         * Example: numHours 4 allows 4 × 3,600,000 = 14,400,000 ms, so an ad loaded 4 h 1 min ago
         * counts as expired.
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        private boolean isAdAvailable() {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }


        protected void showAdIfAvailable(Activity activity) {
            showAdIfAvailableWithListener(activity, new AppOpenAdShowCompleteListener(this));
        }

        /**
         * If a show is already in progress, this returns without calling the listener.
         */
        private void showAdIfAvailableWithListener(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            if (isShowingAd) {
                return;
            }
            // With no usable ad, the listener is told at once that the show is over, and a load
            // starts for the next request.
            if (!isAdAvailable()) {
                onShowAdCompleteListener.onShowAdComplete();
                loadOpenAd(activity);
                return;
            }
            // The flag and backdrop are set before show, and both callbacks are attached to this
            // ad instance, so its dismissal can reset them.
            isShowingAd = true;
            mBackground.show();
            appOpenAd.setFullScreenContentCallback(new AppOpenAdFullScreenCallback(this, OpenAdsView.this, onShowAdCompleteListener, activity));
            appOpenAd.setOnPaidEventListener(new AppOpenAdPaidEventListener(OpenAdsView.this));
            appOpenAd.show(activity);
        }
    }

    /**
     * Called when a show attempt ends: the ad was dismissed, it failed to show, or no usable ad
     * existed.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
