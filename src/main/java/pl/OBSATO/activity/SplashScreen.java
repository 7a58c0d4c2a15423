/*
 * Launcher activity that shows the splash layout and makes it clickable through
 * SplashClickListener. After a one-second delay on the main thread, it runs SplashLaunchRunnable.
 */
package pl.OBSATO.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import pl.OBSATO.R;

/**
 * Launcher screen. Shows the splash for a moment, then SplashLaunchRunnable opens Main.
 */
public class SplashScreen extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        contentView = findViewById(R.id.splash_content);
        contentView.setOnClickListener(new SplashClickListener(this));
        // The delay is 1000 ms. The handler is bound to the main looper, so the runnable runs on
        // the UI thread.
        handler.postDelayed(new SplashLaunchRunnable(this, this), 1000);
    }

    /**
     * Hides the status and navigation bars at once.
     */
    void hideControlsNow() {
        // LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION keep the content laid out as if the bars were
        // gone. IMMERSIVE_STICKY lets a swipe show the bars only briefly.
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
