/*
 * Takes the app-open manager of a fresh OpenAdsView through its states. A blank unit id starts no
 * load, and a real one keeps isLoadingAd set until the main looper delivers the load. A show opens
 * the ad over a background dialog and reports 0.025 USD to Firebase and AppsFlyer. A second show
 * while an ad is up opens nothing, and after dismissal both flags clear and another ad can be
 * shown.
 */
package com.mojang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OpenAdsViewTest extends AppHarness {

    @Test
    public void loadsShowsOverItsBackdropReportsAndLoadsAgain() throws Exception {
        OpenAdsView view = new OpenAdsView(launch().get());
        OpenAdsView.AppOpenAdManager manager = view.appOpenAdManager;

        view.applyConfig(new JSONObject().put("id1", "  "));
        // An id made only of spaces counts as blank, so no load starts.
        assertFalse(manager.isLoadingAd);

        view.applyConfig(new JSONObject().put("id1", "open-unit"));
        assertTrue(manager.isLoadingAd);
        // Loads are posted to the main looper, so isLoadingAd stays true until the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isLoadingAd);

        view.showOpenAdsWhenPauseGame();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals("AppOpenAd open-unit", shownText(ad.getWindow()));
        assertTrue(manager.mBackground.isShowing());
        assertTrue(manager.isShowingAd);
        String paid = logged("FirebaseAnalytics").get(0);
        // The harness's 25000 micros reach Firebase as value=0.025.
        assertTrue(paid, paid.startsWith("paid_ad_impression") && paid.contains("ad_format=app_open_ads") && paid.contains("value=0.025"));
        assertTrue(logged("AppsFlyerAdRevenue").get(0).startsWith("admob googleadmob 0.025 USD"));

        view.showOpenAdsWhenPauseGame();
        // The latest dialog is unchanged, so no second ad opened while isShowingAd was true.
        assertEquals(ad, ShadowDialog.getLatestDialog());

        ad.dismiss();
        // A dialog's dismiss listener is delivered by a message, so the looper is idled before the
        // flags are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.mBackground.isShowing());
        assertFalse(manager.isShowingAd);
        view.showOpenAdsWhenPauseGame();
        // A different dialog is shown, so another ad was available after the dismissal.
        assertNotSame(ad, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
