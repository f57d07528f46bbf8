/*
 * Checks that launching MainActivity sets the static instance, shows the running game, reports
 * consent as not given, has an IronSource interstitial ready and logs nothing to Firebase. It then
 * checks that destroying the activity stops the views' timers, and that the pause flag suppresses
 * exactly one app-open ad on resume.
 */
package com.mojang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.IronSource;
import com.mojang.minecraftpe.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppHarness {

    @Test
    public void startCreatesTheViewsWithTheConfigAndStopsThemOnDestroy() {
        ActivityController<MainActivity> app = launch();
        assertSame(app.get(), MainActivity.mInstance);
        assertEquals("Game running", shownText(app.get().getWindow()));
        assertFalse(MainActivity.consentInformation.canRequestAds());
        assertTrue(IronSource.isInterstitialReady());
        assertTrue(logged("FirebaseAnalytics").isEmpty());

        app.pause().stop().destroy();
        // A minute of both clocks passes after destroy with no dialog, although the pause dialog
        // otherwise appears at around 40 s.
        runFor(60);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backInTheForegroundShowsTheAppOpenAdUnlessAnInterstitialPausedTheGame() {
        ActivityController<MainActivity> app = launch();
        GameView.PAUSE_BY_SHOW_INTER = true;
        // This resume clears the flag and opens no ad; the next resume shows the app-open ad.
        app.pause().resume();
        assertFalse(GameView.PAUSE_BY_SHOW_INTER);
        assertNull(ShadowDialog.getLatestDialog());

        app.pause().resume();
        assertEquals("AppOpenAd app-open-unit", shownText(ShadowDialog.getLatestDialog().getWindow()));
    }
}
