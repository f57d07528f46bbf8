/*
 * Drives the whole app through one user session and prints what happens to stdout. It builds the
 * splash activity and, until the splash finishes, sleeps 40 ms and idles the main looper by
 * however far real time has run ahead of the looper's clock, printing the splash screen when its
 * text or progress quarter changes. It then starts MainActivity from the intent the splash sent
 * and steps through 70 seconds in tenths. Along the way it prints new Firebase, AppsFlyer and
 * rating log lines, closes each newly shown dialog two seconds after it appears, and takes the
 * activity from pause to resume at 50 and 60 seconds. logsPrinted holds the index of the next log
 * line to print.
 */
package com.mojang;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.building.craft.everyday.loki.fun.cliffs.builder.R;
import com.google.android.gms.ads.FullScreenAd;
import com.mojang.minecraftpe.MainActivity;
import com.unity3d.appscreen.SplashActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (selected with -Dtest=AppRun, no part of the tests' run): starts the
 * app as the launcher does, with consent given, plays the user who closes each dialog after two
 * seconds and leaves the game twice, and prints what each screen shows and what is reported.
 */
public class AppRun extends AppHarness {
    private int logsPrinted;

    @Test
    public void run() throws Exception {
        // The system property, when set, overrides the harness's 25000 micros for this run.
        FullScreenAd.revenueMicros = Long.getLong("ads.revenueMicros", FullScreenAd.revenueMicros);
        setConsent(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ProgressBar progressBar = splash.findViewById(R.id.progress_bar);
        String shown = "";
        long start = System.currentTimeMillis(), uptime = SystemClock.uptimeMillis();
        while (!splash.isFinishing()) {
            Thread.sleep(40);
            // The splash counts on its own thread in real time: the main looper keeps pace.
            ShadowLooper.idleMainLooper(System.currentTimeMillis() - start - (SystemClock.uptimeMillis() - uptime), TimeUnit.MILLISECONDS);
            // Progress divided by 25 changes only at 25, 50, 75 and 100, so the screen prints on
            // each new message or quarter rather than at every percent.
            String now = describe(splash.findViewById(R.id.loading_text)) + progressBar.getProgress() / 25;
            if (!now.equals(shown)) System.out.println("Splash: " + describe(splash.getWindow().getDecorView()));
            shown = now;
        }
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, next).setup();
        System.out.println("Game: " + describe(game.get().getWindow().getDecorView()));

        Dialog dialog = null;
        int closeAt = 0;
        for (int tenths = 1; tenths <= 700; tenths++) {
            runFor(0.1);
            printReports();
            Dialog latest = ShadowDialog.getLatestDialog();
            // A dialog counts as new only when it differs from the last one handled and is
            // showing; it is then closed 20 tenths, two seconds, later.
            if (latest != dialog && latest != null && latest.isShowing()) {
                dialog = latest;
                closeAt = tenths + 20;
                System.out.println("Dialog: " + describe(dialog.getWindow().getDecorView()));
            } else if (tenths == closeAt && dialog.isShowing()) {
                View play = dialog.findViewById(R.id.playButton);
                System.out.println("User closes the dialog");
                // A dialog with a playButton is closed through that button, so the button's click
                // handler runs; any other dialog is dismissed.
                if (play != null) play.performClick();
                else dialog.dismiss();
            }
            if (tenths == 500 || tenths == 600) {
                System.out.println("User leaves the game and comes back");
                // The full cycle runs MainActivity.onResume again, which can request the app-open
                // ad.
                game.pause().stop().restart().start().resume();
            }
        }
        System.out.println("Game: " + describe(game.get().getWindow().getDecorView()));
    }

    private void printReports() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // logsPrinted persists between calls, so each log item prints exactly once.
        for (; logsPrinted < logs.size(); logsPrinted++) {
            ShadowLog.LogItem item = logs.get(logsPrinted);
            // String.matches tests the whole tag, so only these three tags are printed.
            if (item.tag.matches("FirebaseAnalytics|AppsFlyerAdRevenue|BetterRateDialog")) {
                System.out.println("Reported to " + item.tag + ": " + item.msg);
            }
        }
    }

    /**
     * Flattens a view tree into its texts, in child order, joined by " | " with empty parts
     * skipped; a progress bar gives "progress N" and any other non-text leaf gives "".
     */
    private static String describe(View view) {
        if (view instanceof ViewGroup) {
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = describe(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) all.append(all.length() == 0 ? "" : " | ").append(child);
            }
            return all.toString();
        }
        if (view instanceof ProgressBar) return "progress " + ((ProgressBar) view).getProgress();
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }
}
