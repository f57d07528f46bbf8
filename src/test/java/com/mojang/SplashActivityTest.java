/*
 * Tests the splash screen, which counts on its own thread in real time, so the tests sleep and
 * idle the main looper to let the posted updates run. One test checks that the loading text
 * rotates, that progress ends at 100 with "100%", and that MainActivity is started next. Another
 * recreates the splash after a second and checks that the game opens only once. The last checks
 * that a splash which is not its task's root finishes in onCreate without setting its layout.
 */
package com.mojang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.building.craft.everyday.loki.fun.cliffs.builder.R;
import com.mojang.minecraftpe.MainActivity;
import com.unity3d.appscreen.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class SplashActivityTest extends AppHarness {

    @Test
    public void countsToHundredRotatingMessagesThenOpensTheGame() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView loading = splash.findViewById(R.id.loading_text);
        // Idling with a duration moves the looper clock on by 2 s and runs the messages scheduled
        // in that span.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        String first = loading.getText().toString();
        assertTrue(first.startsWith("Building the block world"));
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // After two more seconds the message has changed.
        assertNotEquals(first, loading.getText().toString());

        awaitFinish(splash);
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progress_bar)).getProgress());
        assertEquals("100%", ((TextView) splash.findViewById(R.id.percentage_text)).getText().toString());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSplashRecreatedByRotationOpensTheGameOnce() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Thread.sleep(1000);
        // recreate destroys the first instance and builds a new one while the counting thread may
        // still be running.
        SplashActivity splash = controller.recreate().get();
        awaitFinish(splash);
        // The wait and idle give a late start from the first instance time to be recorded as well.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so a null from the second call
        // shows there was only one start.
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static void awaitFinish(SplashActivity splash) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s of real time, before the assertion fails.
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());
    }

    @Test
    public void finishesAtOnceWhenNotTheTaskRoot() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // Set before create, because the check happens in onCreate.
        shadowOf(controller.get()).setIsTaskRoot(false);
        SplashActivity splash = controller.create().get();
        assertTrue(splash.isFinishing());
        // The loading text is absent, so the layout was never set.
        assertNull(splash.findViewById(R.id.loading_text));
    }
}
