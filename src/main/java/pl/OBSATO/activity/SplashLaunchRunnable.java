package pl.OBSATO.activity;

import android.content.Intent;

import pl.OBSATO.R;

/**
 * Starts Main from the splash screen with the splash intent's extras, fades across, and closes the
 * splash.
 */
class SplashLaunchRunnable implements Runnable {
    SplashLaunchRunnable(SplashScreen splashScreen, SplashScreen packageContext) {
        this.splash = splashScreen;
        this.packageContext = packageContext;
    }

    final SplashScreen splash;
    final SplashScreen packageContext;

    @Override
    public void run() {
        Intent startupIntent = new Intent(packageContext, Main.class);
        // Each step sits in its own try block, so a failure in one does not stop the later steps,
        // e.g. the splash still finishes if starting Main throws.
        try {
            if (splash.getIntent().getExtras() != null)
            startupIntent.putExtras(splash.getIntent().getExtras());
        } catch (Exception ex) {}
        try
        {
            splash.startActivity(startupIntent);
            splash.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception ex) {}
        try {
            splash.finish();
        } catch (Exception ex) {}
    }
}
