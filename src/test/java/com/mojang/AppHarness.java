/*
 * Base class for the Robolectric tests and for the run. Before each test it routes RxJava's
 * computation and io schedulers to one TestScheduler, registers the background music with the
 * media player shadow, clears the interstitial pause flag and sets the paid value of each
 * full-screen ad to 25000 micros; after each test it resets RxJava's plugins. runFor moves
 * RxJava's clock and the main looper together in 100 ms steps, so timers on both sides fire in the
 * order they would in real time. Helpers launch MainActivity, store consent, read log lines by tag
 * and read the text of a window's first content view.
 */
package com.mojang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.building.craft.everyday.loki.fun.cliffs.builder.R;
import com.google.android.gms.ads.FullScreenAd;
import com.mojang.minecraftpe.MainActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Runs the app's screens under Robolectric, with RxJava's timers on a clock that the run moves. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * Both scheduler handlers return this one scheduler, so interval and timer work on either
     * scheduler fires only when the scheduler is advanced.
     */
    protected final TestScheduler rxClock = new TestScheduler();

    @Before
    public void setUpApp() {
        // The handlers apply to schedulers fetched after this point, so this runs before any
        // activity is built.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> rxClock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> rxClock);
        // Robolectric's MediaPlayer plays only sources it is told about.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.background_music),
                new ShadowMediaPlayer.MediaInfo());
        // Static state would otherwise carry over from an earlier test.
        GameView.PAUSE_BY_SHOW_INTER = false;
        // 25000 micros is 0.025 USD for each shown ad, the value the tests check for.
        FullScreenAd.revenueMicros = 25000;
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    protected static void setConsent(boolean canRequestAds) {
        // commit writes synchronously, so a launch right after this call sees the value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("consent_can_request_ads", canRequestAds).commit();
    }

    protected ActivityController<MainActivity> launch() {
        // setup runs the activity through create, start, resume and visible; idling the looper
        // then runs the work those steps posted, such as ad loads.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /** Moves both clocks on by the given seconds. */
    protected void runFor(double seconds) {
        // The step count rounds up to whole tenths: runFor(2) makes 20 steps, runFor(0.05) still
        // makes one, runFor(0.15) makes two.
        for (int i = 0; i < seconds * 10; i++) {
            rxClock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    protected static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The text of the game's stand-in or of a stand-in's full-screen ad. */
    protected static String shownText(Window window) {
        ViewGroup content = window.findViewById(android.R.id.content);
        // The first child of the content view is taken to be a TextView; any other view type
        // throws ClassCastException.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
