/*
 * Hides the status and navigation bars on the window's fragment container in sticky immersive
 * mode, so they return only briefly on a swipe.
 */
package pl.OBSATO.activity;

import android.annotation.SuppressLint;
import android.view.View;

class WindowFullscreenRunnable implements Runnable {
    WindowFullscreenRunnable(Window windowActivity) {
        window = windowActivity;
    }

    final Window window;

    @SuppressLint("InlinedApi")
    @Override
    public void run() {
        // Window's onCreate assigns fragmentContainer before posting this runnable, so the
        // container exists when it runs.
        window.fragmentContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
