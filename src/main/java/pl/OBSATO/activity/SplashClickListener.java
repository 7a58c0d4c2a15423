package pl.OBSATO.activity;

import android.view.View;

/**
 * Tapping the splash view hides its controls immediately.
 */
class SplashClickListener implements View.OnClickListener {
    SplashClickListener(SplashScreen splashScreen) {
        splash = splashScreen;
    }

    final SplashScreen splash;

    @Override
    public void onClick(View view) {
        splash.hideControlsNow();
    }
}
