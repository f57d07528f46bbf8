/*
 * Tests the interstitial flow through MainActivity. One test checks when the pause dialog appears,
 * that it shows the MREC banner, and that its play button opens the interstitial. Another checks
 * that the interstitial opens straight after a pause when the config has no MREC unit. The third
 * checks revenue reporting from IronSource impressions, with a running total kept in preferences
 * until a daily event is logged. The timings depend on the config the app reads from its assets.
 */
package com.mojang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.building.craft.everyday.loki.fun.cliffs.builder.R;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.mojang.minecraftpe.MainActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InterstitialViewTest extends AppHarness {

    @Test
    public void afterTheCountdownThePauseDialogShowsTheMrecAndItsButtonTheInterstitial() {
        launch();
        // Nothing has shown after 39 s and a dialog is up by 41 s, so with the assets config the
        // first pause dialog falls between those times.
        runFor(39);
        assertNull(ShadowDialog.getLatestDialog());
        runFor(2);
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        FrameLayout banner = pause.findViewById(R.id.adBanner);
        assertEquals("Ad mrec-unit", ((TextView) banner.getChildAt(0)).getText().toString());

        // The click dismisses the pause dialog, and the interstitial opens within a second.
        pause.findViewById(R.id.playButton).performClick();
        runFor(1);
        assertFalse(pause.isShowing());
        assertEquals("IronSource interstitial ironsource-app-key", shownText(ShadowDialog.getLatestDialog().getWindow()));
    }

    @Test
    public void withoutAnMrecUnitThePausedGameShowsTheInterstitial() throws Exception {
        MainActivity activity = launch().get();
        // A second InterstitialView on the same activity, with id3 empty; the dialog that appears
        // within 16 s is the interstitial itself rather than a pause dialog with a banner.
        new InterstitialView(activity).applyConfig(new JSONObject("{id: key, init: 0, pe1: 90, pe2: 150, id3: ''}"));
        runFor(16);
        assertEquals("IronSource interstitial key", shownText(ShadowDialog.getLatestDialog().getWindow()));
        // The flag tells MainActivity.onResume to skip the app-open ad once.
        assertTrue(GameView.PAUSE_BY_SHOW_INTER);
        assertEquals("Game paused", shownText(activity.getWindow()));
    }

    @Test
    public void impressionsAreReportedAndAddUpUntilTheDailyRevenue() {
        MainActivity activity = launch().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        InterstitialView view = new InterstitialView(activity);
        ImpressionData impression = new ImpressionData("US", "ironSource", "interstitial", "bidder", "Default", 0.004);
        // Two impressions of 0.004 each add up to 0.008 in TroasCache.
        view.onImpressionSuccess(impression);
        view.onImpressionSuccess(impression);
        runFor(1);
        assertEquals(0.008f, prefs.getFloat("TroasCache", 0), 1e-6);
        List<String> events = logged("FirebaseAnalytics");
        // Each impression logs two Firebase events, the second being ad_impression, so two
        // impressions give four.
        assertEquals(4, events.size());
        assertTrue(events.get(1).startsWith("ad_impression") && events.get(1).contains("value=0.004"));
        assertEquals(2, logged("AppsFlyerAdRevenue").size());
        assertTrue(logged("AppsFlyerAdRevenue").get(0).startsWith("ironsource ironSource 0.004 USD"));

        // Revenue from outside the US is still USD; a network that the tracker doesn't name is
        // reported as custom mediation.
        view.onImpressionSuccess(new ImpressionData("DE", "otherNetwork", "interstitial", "bidder", "Default", 0.003));
        runFor(1);
        assertTrue(logged("AppsFlyerAdRevenue").get(2).startsWith("ironsource customMediation 0.003 USD"));
        events = logged("FirebaseAnalytics");
        assertTrue(events.get(4).contains("currency=USD"));
        // Index 4 and 5 are the third impression's pair, and index 6 is the daily event; the float
        // sum of 0.004, 0.004 and 0.003 prints as 0.01099…, so the check matches that prefix.
        assertTrue(events.get(6).startsWith("Daily_Ads_Revenue") && events.get(6).contains("value=0.01099"));
        // The total is reset to zero after the daily event; the default of -1 tells a missing key
        // apart from a stored zero.
        assertEquals(0f, prefs.getFloat("TroasCache", -1), 0);
    }
}
