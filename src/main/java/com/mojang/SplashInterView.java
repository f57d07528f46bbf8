/*
 * Decides on each applyConfig call whether to prompt for a rating or show a full-screen
 * interstitial ad, never both. applyConfig reads the ad unit ID from the JSON config. It then
 * either configures and shows the rate dialog or, when an ID is present, loads an interstitial
 * through the Google Mobile Ads SDK and shows it as soon as it loads and consent permits. The load
 * callback and the full-screen content callback share mSplashInterAd and isSplashInterShowing, and
 * clear both on dismissal or failure.
 */
package com.mojang;

import android.graphics.Color;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mojang.minecraftpe.MainActivity;

import java.util.Random;

import mrz07.com.betterratedialog.BetterRateDialog;
import mrz07.com.betterratedialog.NegativeReviewListener;
import mrz07.com.betterratedialog.ShowMode;

import org.json.JSONObject;

public class SplashInterView extends BaseView implements NegativeReviewListener {
    /**
     * Set only in onAdLoaded when consent allows; the load-failure, dismissal and show-failure
     * paths all reset it to null.
     */
    private InterstitialAd mSplashInterAd;
    /**
     * Empty until applyConfig reads "id2"; an empty value after trimming means no ad is requested.
     */
    private String SPLASH_INTER_AD_UNIT_ID = "";
    /**
     * Becomes true only when the SDK reports the ad on screen, and goes back to false on
     * dismissal, show failure or load failure.
     */
    public boolean isSplashInterShowing = false;

    /**
     * Rate prompt bodies; one is picked at random each time the dialog is configured.
     */
    private static final String[] messages = {
            "Enjoying our block-building game? Show your support by rating us! Your feedback helps us grow!",
            "Build your dream world? Rate us to keep the updates coming and enhance your block-building experience!",
            "If you’re having fun building, please rate us! Your support helps improve the game for everyone!",
            "Love the game? Give us a rating and let’s keep creating amazing worlds together!",
            "Thanks for playing! If you’re enjoying the game, please rate us to support future updates!",
            "Build your perfect world and help us by rating! Your feedback makes the game better every day.",
            "Are you a block-building master? Show your support with a rating and help us improve the game!",
            "Having a great time with our block game? Your rating helps us bring you more exciting features!",
            "Your world-building skills are awesome! Reward us with a rating to keep the fun going!",
            "Loving the block-building experience? Rate us and stay tuned for more exciting updates and features!"
    };
    private static final String[] titles = {
            "Enjoying the Game?",
            "Your Feedback Matters!",
            "Loving the Block-Building Fun?",
            "Help Us Improve the Game!",
            "Share Your Experience!",
            "Build and Rate!",
            "Thanks for Playing!",
            "Help Us Improve!",
            "Keep the Fun Going!",
            "Enjoy the Experience?"
    };

    /**
     * The field initializer runs after the BaseView constructor returns, so it receives whatever
     * activity_context that constructor set.
     */
    BetterRateDialog betterRateDialog = new BetterRateDialog(activity_context, "");

    public SplashInterView(MainActivity activity) {
        super(activity);
    }

    @Override
    public void applyConfig(JSONObject config) {
        // A missing "id2" key throws a JSONException that the empty catch swallows, leaving the
        // previous ID (initially empty) in place.
        try {
            SPLASH_INTER_AD_UNIT_ID = config.getString("id2");
        } catch (Exception exSplashInter) {
        }
        // Trimming makes an ID of only whitespace count as empty in the check below.
        SPLASH_INTER_AD_UNIT_ID = SPLASH_INTER_AD_UNIT_ID.trim();


        // The rate dialog takes priority: when it may show, the interstitial is skipped for this
        // call even if an ID is configured.
        if (betterRateDialog.canShowAfter(ShowMode.LAUNCH_TIMES, 3)) {
            // Each setter returns the dialog, so the chain configures one instance; title and text
            // are drawn independently, so any of the 10 titles can pair with any of the 10
            // messages.
            betterRateDialog.setRateText(getRandomMessage())
                    .setTitle(getRandomTitle())
                    .setForceMode(false)
                    .setUpperBound(5)
                    .setGooglePlayInAppReviewMode(true)
                    .setNegativeReviewListener(this)
                    .setStarColor(Color.YELLOW)
                    .setNeutralButton("")
                    .setPositiveButtonText("RATE");
            betterRateDialog.showAndDisable();
        } else if (!SPLASH_INTER_AD_UNIT_ID.isEmpty()) {
            ShowSplashInter();

        }

    }


    /**
     * Configures the same dialog as applyConfig but with in-app review mode off, and sets no
     * colour or button labels and makes no call that shows it.
     */
    private void ShowRate() {
        betterRateDialog.setRateText(getRandomMessage())
                .setTitle(getRandomTitle())
                .setForceMode(false)
                .setUpperBound(5)
                .setGooglePlayInAppReviewMode(false)
                .setNegativeReviewListener(this);


    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Creates a fresh Random per call; nextInt(10) yields an index from 0 to 9, so every entry is
     * reachable, and the array must stay non-empty or nextInt throws.
     */
    public static String getRandomMessage() {
        Random random = new Random();
        int index = random.nextInt(messages.length);
        return messages[index];
    }

    public static String getRandomTitle() {
        Random random = new Random();
        int index = random.nextInt(titles.length);
        return titles[index];
    }

    @Override
    public void onCreate() {

    }


    @Override
    public void onNegativeReview(int i) {

    }

    /**
     * Requests one interstitial for the configured ID and shows it straight from the load
     * callback, so nothing is kept for later display.
     */
    private void ShowSplashInter() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity_context, SPLASH_INTER_AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Consent is checked when the ad arrives rather than before the request; without
                // it the loaded ad is dropped unshown.
                if (MainActivity.consentInformation.canRequestAds()) {
                    // Raises GameView's static pause flag before the ad appears.
                    GameView.PAUSE_BY_SHOW_INTER = true;
                    mSplashInterAd = interstitialAd;
                    // The content callback must be attached before show so that dismissal and
                    // show-failure events reset the state; it reads mSplashInterAd, hence the
                    // assignment on the line above.
                    setIOAdsFullScreenContentCallback();
                    // Revenue events are forwarded through SplashInterPaidEventListener under
                    // the splash_inter label.
                    interstitialAd.setOnPaidEventListener(new SplashInterPaidEventListener(SplashInterView.this));
                    mSplashInterAd.show(activity_context);
                } else {
                    mSplashInterAd = null;
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AdmobAd", " Inter Open onAdFailedToLoad" + loadAdError.toString());
                mSplashInterAd = null;
                isSplashInterShowing = false;

            }
        });
    }

    /**
     * Requires mSplashInterAd to be non-null; its only caller is onAdLoaded, right after the field
     * is assigned.
     */
    private void setIOAdsFullScreenContentCallback() {
        mSplashInterAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                mSplashInterAd = null;
                isSplashInterShowing = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError e) {
                mSplashInterAd = null;
                isSplashInterShowing = false;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The only place the showing flag becomes true.
                isSplashInterShowing = true;
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

}
