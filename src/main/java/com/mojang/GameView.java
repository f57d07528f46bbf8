package com.mojang;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the game's view: the game engine is a host program that is not rebuilt here. It
 * shows whether the game runs or is paused.
 */
public class GameView extends TextView {
    /** Set before an interstitial shows, so that the pause it causes brings no app-open ad. */
    public static boolean PAUSE_BY_SHOW_INTER = false;

    public GameView(Context context) {
        super(context);
        setText("Game running");
    }

    public void pause() {
        setText("Game paused");
    }
}
