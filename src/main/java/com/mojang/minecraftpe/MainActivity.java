/*
 * Shows the game screen, then builds three ad views in a fixed order and gives each onCreate
 * followed by applyConfig with the JSON read from assets/config.json. Every later lifecycle
 * callback goes to all the views, after the superclass call. On resume, the static
 * GameView.PAUSE_BY_SHOW_INTER flag decides whether the app-open ad is requested: a flag set by an
 * interstitial is consumed here, and no app-open ad is requested. mInstance and consentInformation
 * are static and set in onCreate, so a later instance replaces them.
 */
package com.mojang.minecraftpe;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.mojang.BaseView;
import com.mojang.GameView;
import com.mojang.InterstitialView;
import com.mojang.OpenAdsView;
import com.mojang.SplashInterView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The game's activity: shows the game (a stand-in, see GameView), creates the ad views, hands
 * them the config in assets/config.json and forwards the lifecycle to them.
 */
public class MainActivity extends Activity {
    public static MainActivity mInstance;
    public static ConsentInformation consentInformation;

    private GameView gameView;
    private OpenAdsView openAdsView;
    private BaseView[] views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        gameView = new GameView(this);
        setContentView(gameView);
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        openAdsView = new OpenAdsView(this);
        // The order of this array is the order in which the views receive every lifecycle call.
        views = new BaseView[]{openAdsView, new SplashInterView(this), new InterstitialView(this)};
        // Read once; all three views receive the same object.
        JSONObject config = readConfig();
        for (BaseView view : views) {
            view.onCreate();
            // Each view gets onCreate before applyConfig, and it finishes both before the next
            // view starts.
            view.applyConfig(config);
        }
    }

    private JSONObject readConfig() {
        // try-with-resources closes the asset stream on both the success and the failure path.
        try (InputStream in = getAssets().open("config.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception ex) {
            // A missing or malformed config.json gives an empty object, so the views see no keys
            // and startup goes on without an exception.
            return new JSONObject();
        }
    }

    /** Pauses the game, as the back key does. */
    public void CallBackPressed() {
        gameView.pause();
    }

    /** Back in the foreground: an app-open ad, unless an interstitial caused the pause. */
    @Override
    protected void onResume() {
        super.onResume();
        // The views resume before the app-open decision is made.
        for (BaseView view : views) view.onResume();
        // The flag is cleared on the first resume after it is set, so only one resume skips the
        // ad. Example: an interstitial sets it, then a pause and resume clear it with no ad, and
        // the next pause and resume request the app-open ad.
        if (GameView.PAUSE_BY_SHOW_INTER) {
            GameView.PAUSE_BY_SHOW_INTER = false;
        } else {
            openAdsView.showOpenAdsWhenPauseGame();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (BaseView view : views) view.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (BaseView view : views) view.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (BaseView view : views) view.onDestroy();
    }
}
