/*
 * Shows a loading screen with looping music, a rotating message line and a progress bar that
 * counts to 100 percent over about four seconds, then opens MainActivity and closes itself. A
 * background thread drives the count and posts each UI update, and the final transition, to the
 * main-thread handler. The message rotation reschedules itself on the same handler. The transition
 * and onDestroy both release the player, and onDestroy also drops queued callbacks; once the
 * activity is destroyed the thread stops counting and the transition does nothing.
 */
package com.unity3d.appscreen;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.building.craft.everyday.loki.fun.cliffs.builder.R;
import com.mojang.minecraftpe.MainActivity;

public class SplashActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView percentageText;
    /**
     * Written by the worker thread and read by the posted runnables, which display its value when
     * they run, not when they were posted.
     */
    private int progressStatus = 0;
    /**
     * Created during activity construction on the main thread, so every runnable posted to it runs
     * on the UI thread.
     */
    private Handler handler = new Handler();
    private MediaPlayer mediaPlayer;

    private TextView loadingText;
    private int messageIndex = 0;
    private String[] loadingMessages = {
            "Building the block world... Please don't sneeze!",
            "Loading hero skills... You'll definitely need these!",
            "Gathering resources... Hope they don't expire!",
            "Generating monsters... We promise they won't be too scary!",
            "Preparing magic spells... No wand-waving required!",
            "Loading inventory... Are you sure you need ALL of this?",
            "Creating NPCs... They're practicing small talk!",
            "Setting up quests... No 'Clean Your Room' missions, we promise!",
            "Generating map... This time we swear you won't get lost!",
            "Loading textures... Sorry if everything looks a bit... square!",
            "Balancing gameplay... We're trying to make it fair(ish)!",
            "Creating menus... The 'Quit' button is just for decoration!",
            "Loading sound effects... Apologies if you hear roosters at midnight!",
            "Optimizing performance... We're trying not to melt your phone!",
            "Hiding easter eggs... Shh, don't tell anyone!",
            "Booting up the game... Prepare for blocky adventures!"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this activity sits on top of others in its task, it closes at once, before music,
        // messages or the timer start.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        // Looping keeps the music playing until stopAndReleaseMediaPlayer runs.
        mediaPlayer = MediaPlayer.create(this, R.raw.background_music);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();

        progressBar = findViewById(R.id.progress_bar);
        percentageText = findViewById(R.id.percentage_text);
        loadingText = findViewById(R.id.loading_text);

        updateDynamicMessage();
        keepSplashScreenVisible();
    }

    /**
     * The first message appears after 2000 ms and each run reposts itself, so messages change
     * every two seconds and wrap after the 16th, until onDestroy removes pending callbacks.
     */
    private void updateDynamicMessage() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingText.setText(loadingMessages[messageIndex]);
                messageIndex = (messageIndex + 1) % loadingMessages.length;
                updateDynamicMessage();
            }
        }, 2000);
    }

    private void keepSplashScreenVisible() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 100 steps with a 40 ms sleep each take about 4 seconds.
                while (progressStatus < 100 && !isDestroyed()) {
                    progressStatus += 1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progressStatus);
                            percentageText.setText(progressStatus + "%");
                        }
                    });
                    try {
                        // An interrupt is only printed; the loop goes on, so the splash still
                        // reaches 100.
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Posted after the loop so the switch to MainActivity happens on the UI thread
                // once the bar reaches 100, unless the activity was destroyed by then.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        stopAndReleaseMediaPlayer();
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * The null check and reset make a second call harmless; both the transition and onDestroy call
     * it.
     */
    private void stopAndReleaseMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAndReleaseMediaPlayer();
        handler.removeCallbacksAndMessages(null);
    }
}
