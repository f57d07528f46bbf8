/*
 * Checks that the launch count and consent decide what the splash interstitial view shows; the
 * launches in one test share preferences. The first two launches show nothing and the third shows
 * a rate dialog with a RATE button. Once consent is stored, the next launch shows the splash
 * interstitial, sets the pause flag and reports its paid event with format splash_inter.
 */
package com.mojang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SplashInterViewTest extends AppHarness {

    @Test
    public void rateDialogOnTheThirdLaunchElseTheInterstitialOnlyWithConsent() {
        launch();
        launch();
        // Consent is not stored yet, so no interstitial appears on these launches either.
        assertNull(ShadowDialog.getLatestDialog());

        launch();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals("RATE", rate.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        rate.dismiss();

        // With consent stored, the fourth launch shows the interstitial instead of a dialog.
        setConsent(true);
        launch();
        assertEquals("InterstitialAd splash-inter-unit", shownText(ShadowDialog.getLatestDialog().getWindow()));
        assertTrue(GameView.PAUSE_BY_SHOW_INTER);
        assertTrue(logged("FirebaseAnalytics").get(0).contains("ad_format=splash_inter"));
    }
}
